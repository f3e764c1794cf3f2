/*
 * Runs the confirmation step of the GDPR cancellation: the user types an optional comment,
 * confirms it in a dialog, and the view model sends the request. The view model reports back
 * through two LiveData streams, one for success and one for errors. Both observers are registered
 * in onViewCreated and tied to viewLifecycleOwner, so a recreated view registers them again.
 * Success shows a dialog whose OK button refreshes the user instance and closes the menu
 * container. An error closes the container too, and an AccessDenied error also notifies the
 * token-expired listener.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateViewPostGdprCancelBinding
import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.MenuSelectionNavigation
import net.cyritro.campusdigitalservices.presentation.utils.inVisible
import net.cyritro.campusdigitalservices.viewmodel.GDPRCancelViewModel

class GdprCancelPostViewFragment : BaseDataBindingFragment<CampusServiceTemplateViewPostGdprCancelBinding>() {

        override fun getViewBinding() = CampusServiceTemplateViewPostGdprCancelBinding.inflate(layoutInflater)

        /**
         * Lazy, so requireContext is first called in onViewCreated, when the fragment is attached.
         * ViewModelProvider returns the instance it already stores for this fragment, so the
         * factory and Retrofit client are used only when none exists yet.
         */
        private val viewModel by lazy {
            ViewModelProvider(
                this,
                GDPRCancelViewModel.GDPRCancelViewModelFactory(CampusDigitialRetrofitClient.getRetrofit(null, requireContext().applicationContext))
            ).get(GDPRCancelViewModel::class.java)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val view = super.onCreateView(inflater, container, savedInstanceState)
            // Sets the template background on the root view that the base class returns.
            view.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.template_background_color
                )
            )
            return view
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Assigned before the observers are registered, so the error callback can read it; it
            // may be null, which the safe call at the notification allows for.
            tokenExpiredListener = MenuSelectionNavigation.findTokenExpiredListener(this)
            liveDataSuccess()
            liveDataError()
            configureHeader()
            configureButton()
        }

        private fun configureHeader() {
            binding.templateGdprCancelProHeader.configure(
            title = getString(R.string.campus_services_cancel_gdpr_title),
            listener = object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                override fun onClickClose() {
                }
            }
        )
    }

    private fun liveDataSuccess() {
        // Each success value opens a new dialog, so the dialog belongs to this emission and not to
        // the button press.
        viewModel.liveDataGDPRCancel.observe(viewLifecycleOwner) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(getString(R.string.campus_services_cancel_gdpr_dialog_sucess_description))
            builder.setPositiveButton(getString(R.string.campus_services_cancel_gdpr_dialog_sucess_ok)) { _: DialogInterface, _: Int ->
                this.parentFragment?.requireView()?.inVisible()

                // The user instance is refreshed before the menu container is closed.
                viewModel.getNewUserInstanceWithMainScope()
                MenuSelectionNavigation.closeMenuContainer(this, findNavController())

                this.parentFragment?.requireView()?.inVisible()
            }
            // Not cancelable, so the dialog can only be left through OK, which always runs the
            // refresh and close steps.
            builder.setCancelable(false)
            builder.show()
        }
    }

    private fun liveDataError() {
        viewModel.liveDataGDPRCancelError.observe(viewLifecycleOwner) { error ->
            showErrorDialog(error is GDPRCancelError.AccessDenied){
                MenuSelectionNavigation.closeMenuContainer(this,findNavController())

                if (error is GDPRCancelError.AccessDenied)
                    tokenExpiredListener?.onTokenExpired()
            }
        }
    }

    private fun configureButton() {
        binding.btConfirm.configure(
            getString(R.string.campus_services_cancel_gdpr_btn_confirm),
            null,
            object : CampusDigitalButtonListener {
            // The request is sent in two steps: pressing the button only opens a confirmation
            // dialog, and gdprCancel runs only on its positive button. The comment is read when OK
            // is pressed, so an empty field is sent as "".
            override fun onClick() {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(getString(R.string.campus_services_cancel_gdpr_dialog_description))
                builder.setPositiveButton(getString(R.string.campus_services_cancel_gdpr_dialog_ok)) { _: DialogInterface, _: Int ->
                    viewModel.gdprCancel(binding.edtComments.text.toString())
                }
                // Does nothing beyond the AlertDialog's default dismissal, so cancelling sends no
                // request.
                builder.setNegativeButton(getString(R.string.campus_services_cancel_gdpr_dialog_cancel)) { _: DialogInterface, _: Int ->
                }
                builder.show()
            }
        },
            false,
            false
        )
    }

    override fun getClassSimpleName() = GdprCancelPostViewFragment::class.simpleName
}
