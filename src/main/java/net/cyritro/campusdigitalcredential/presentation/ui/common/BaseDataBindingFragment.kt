/*
 * Provides a base fragment that inflates a binding supplied by the subclass, paints its root with
 * the credential background colour, and sends screen views through a fragment-scoped view model.
 * An optional TokenExpiredListener is read from the arguments in onCreate, before any view exists.
 * Once the view is created, analytics errors from the view model are watched. On every resume the
 * status bar is styled and the screen name is sent again. The binding is usable only from
 * onCreateView until onDestroyView.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.common

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalcredential.R
import net.cyritro.campusdigitalcredential.presentation.utils.setWitheStatusBar
import net.cyritro.campusdigitalcredential.presentation.utils.analytics.ScreenViewName
import net.cyritro.campusdigitalcredential.viewmodel.BaseViewModel

abstract class BaseDataBindingFragment<V : ViewBinding> : Fragment() {

    private val baseViewModel: BaseViewModel by viewModels()

    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView, for example from a callback that outlives the view.
     */
    val binding:V
        get() = checkNotNull(_binding)

    private var _binding: V? = null
    var tokenExpiredListener: TokenExpiredListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener stays null if there are no arguments, the key is absent, or the stored
        // value is not a TokenExpiredListener. API 33 and later use the typed lookup, and older
        // versions cast with as?.
        tokenExpiredListener = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    TokenExpiredListenerKey.NAVIGATION_TOKEN_EXPIRED_LISTENER_KEY,
                    TokenExpiredListener::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(TokenExpiredListenerKey.NAVIGATION_TOKEN_EXPIRED_LISTENER_KEY) as? TokenExpiredListener
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getViewBinding()
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.credential_background_color)
        );
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        liveSendAnalytics()

    }

    private fun liveSendAnalytics(){
        // Tying the observer to viewLifecycleOwner ends it with the view, so a recreated view does
        // not add a second observer. Only AccessDenied is acted on, and every other error is
        // ignored.
        baseViewModel.liveDataSendAnalytics.observe(viewLifecycleOwner) { error ->
            when (error) {
                is SendEventError.AccessDenied -> {
                    tokenExpiredListener?.onTokenExpired()
                }
                else -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen sends its screen view again.
        setWitheStatusBar()
        sendAnalyticsScreenName()
    }

    private fun sendAnalyticsScreenName(){
        val screenName =  ScreenViewName.getScreenViewRes(getClassSimpleName())
        // A zero result is skipped, because getString would fail on it as a resource id.
        if (screenName != 0) {
            baseViewModel.sendAnalyticsName(
                getString(
                    screenName
                )
            )
        }
    }

    fun showErrorDialog(
        logoutNeeded: Boolean,
        positiveButtonListener: () -> Unit,
    ) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

        // The force-logout case also sets a body message. The default case shows only a title and
        // a button.
        val (title: String, buttonText: String) = if (logoutNeeded) {
            val title: String = getString(R.string.error_forceLogout_title)
            builder.setMessage(getString(R.string.error_forceLogout_body))
            val buttonText: String = getString(R.string.error_forceLogout_button_text)

            title to buttonText
        } else {
            val title: String = getString(R.string.error_dialog_default)
            val buttonText: String = getString(R.string.error_dialog_default_btn)

            title to buttonText
        }

        builder.setTitle(title)
        builder.setPositiveButton(buttonText) { _, _ -> positiveButtonListener() }
        // With cancelable off, back presses and outside taps cannot dismiss the dialog, so the
        // user has to press the positive button.
        builder.setCancelable(false)

        builder.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field releases the destroyed view while the fragment instance stays alive.
        _binding = null
    }
    abstract fun getClassSimpleName():String
    abstract fun getViewBinding():V
}
