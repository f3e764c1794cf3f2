/*
 * Shows the first GDPR-cancellation screen: a header and a Next button, with no view model or
 * network call. Next moves to the post screen through MenuSelectionNavigation, and that screen
 * collects the comment and sends the request. Back goes through the activity's back dispatcher, so
 * it behaves like the system back button.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateViewPreGdprCancelBinding
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.MenuSelectionNavigation

class GdprCancelPreViewFragment : BaseDataBindingFragment<CampusServiceTemplateViewPreGdprCancelBinding>() {

    override fun getViewBinding() = CampusServiceTemplateViewPreGdprCancelBinding.inflate(layoutInflater)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Paints the same template background as the post screen, so the two steps look alike.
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
        configureHeader()
        configureButton()
    }

    private fun configureHeader() {
        binding.templateGdprCancelPreHeader.configure(
            title = getString(R.string.campus_services_cancel_gdpr_title),
            listener = object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    // Delegating to the dispatcher runs any registered back callbacks before the
                    // default back handling.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                override fun onClickClose() {
                }
            }
        )
    }

    private fun configureButton() {
        binding.btConfirm.configure(
            getString(R.string.campus_services_cancel_gdpr_btn_next),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    // This is the only way forward from this screen, and it uses the fragment's
                    // own NavController.
                    MenuSelectionNavigation.navigateToGDPRCancelPost(findNavController())
                }
            },
            false,
            false
        )
    }

    override fun getClassSimpleName() = GdprCancelPreViewFragment::class.simpleName
}
