/*
 * Base fragment for screens backed by a ViewBinding: subclasses supply the binding and a class
 * name, and the base creates, tints and clears the binding along with the view lifecycle. On every
 * resume it applies the white status bar and reports a screen view to analytics. The fragment is
 * itself the listener for that event, so an access-denied failure is passed on to the
 * token-expired listener. It also shows a non-cancelable error dialog in either a logout or a
 * default form.
 */
package net.cyritro.campusdigitalservices.presentation.common

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.utils.setWitheStatusBar
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.presentation.utils.analytics.ScreenViewName

abstract class BaseDataBindingFragment<V : ViewBinding> : Fragment(), SendEventListener {

    private var _binding: V? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that span.
     */
    val binding: V
        get() = _binding!!

    var tokenExpiredListener: TokenExpiredListener? = null

    /**
     * Returns the fragment itself so the setter can be chained where the fragment is created.
     */
    fun setToKenExpiredListener(tokenExpiredListener: TokenExpiredListener): Fragment {
        this.tokenExpiredListener = tokenExpiredListener
        return this
    }

    /**
     * Called on every onCreateView, so it must build a new binding each time; the previous one is
     * dropped in onDestroyView.
     */
    abstract fun getViewBinding(): V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getViewBinding()
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.template_background_color
            )
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setWitheStatusBar()
        sendEventScreeName()
    }

    /**
     * An explicit screenName takes precedence over getClassSimpleName(); nothing is sent when
     * ScreenViewName returns null for the name.
     */
    fun sendEventScreeName(screenName: String? = null) {
        val screenNameFlurry =
            ScreenViewName.getScreenViewName(requireContext(), screenName ?: getClassSimpleName())
        if (screenNameFlurry != null) {
            AnalyticsHelper.sendEventScreenName(true, screenNameFlurry, this)
        }
    }

    abstract fun getClassSimpleName(): String?

    override fun onError(error: SendEventError) {
        // Only access-denied failures are acted on; other analytics errors are ignored.
        if (error is SendEventError.AccessDenied) {
            tokenExpiredListener?.onTokenExpired()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance stays alive.
        _binding = null
    }

    fun showErrorDialog(logoutNeeded: Boolean, positiveButtonListener: () -> Unit) {
        val alertDialog = AlertDialog.Builder(requireContext())
        val title: String
        val buttonText: String

        // Only the logout form sets a body message; the default form has just a title and a
        // button.
        if (logoutNeeded) {
            title = getString(R.string.campus_services_error_forceLogout_title)
            alertDialog.setMessage(getString(R.string.campus_services_error_forceLogout_body))
            buttonText = getString(R.string.campus_services_error_forceLogout_button_text)
        } else {
            title = getString(R.string.campus_services_error_dialog_default)
            buttonText = getString(R.string.campus_services_user_support_bt_popup)
        }

        alertDialog.setTitle(title)
        alertDialog.setPositiveButton(buttonText) { _, _ -> positiveButtonListener.invoke() }
        // The user can leave the dialog only through its button, which runs
        // positiveButtonListener.
        alertDialog.setCancelable(false)

        alertDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy rather than onDestroyView, so the listener outlives view recreation
        // while the fragment is kept.
        tokenExpiredListener = null
    }
}
