/*
 * Embeds a service's content fragment in this screen once the token check passes. newInstance puts
 * a key string and a Details parcelable into the arguments. onViewCreated hides the home bottom
 * bar, then hands the Details to CampusDigitalServices, which answers through this fragment's
 * show, failure, token and close callbacks. A fragment that arrives while this one is added is
 * committed into R.id.widget_web_fragment at once; otherwise it is kept in webFragment and
 * committed in onResume. A close request pops the parent back stack and shows the bottom bar
 * again, and a failure opens a custom error window.
 */
package net.cyritro.campusdigital.view.fragment.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentNavhostWidgetWebBinding
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.activity.BaseAppCompatActivity
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.extensions.isBaseAppCompatActivity
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindowsManager
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor
import net.cyritro.campusdigitalservices.domain.error.ShowServiceError
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.Details
import net.cyritro.campusdigitalservices.templateinit.listener.CloseServiceContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.ShowServiceContentListener

class WidgetWebFragment : BaseDataBindingFragment<FragmentNavhostWidgetWebBinding>(),
    ShowServiceContentListener,
    CloseServiceContentListener {

    companion object {
        private const val keyWebWidgetKey = "KeyWebWidgetKey"
        private const val keyWidgetWebDetail = "KeyWidgetWebDetail"

        fun newInstance(
            webWidgetKey: String,
            widgetWebDetail: Details
        ): WidgetWebFragment {
            val args = Bundle().apply {
                putString(keyWebWidgetKey, webWidgetKey)
                putParcelable(keyWidgetWebDetail, widgetWebDetail)
            }
            return WidgetWebFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Latest service fragment from showServiceContent, kept so onResume can attach it if it
     * arrived while this fragment was not added.
     */
    private var webFragment: Fragment? = null
    /**
     * Becomes true only when showServiceContent commits directly. While it is false and
     * webFragment is set, onResume runs the replace on every resume.
     */
    private var webFragmentIsAdded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as HomeActivity).bottomBar?.gone()

        // Service content is requested only from inside the checkCyritroToken block.
        this.checkCyritroToken {
            callShowWebViewServices()
        }
    }

    /**
     * Runs after the child transaction check, so a fragment delivered early still gets attached
     * when this fragment comes back on screen.
     */
    override fun onResume() {
        super.onResume()
        // Attach a service fragment that arrived while this fragment was not added
        if (!webFragmentIsAdded && webFragment != null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.widget_web_fragment, webFragment!!)
                .commit()
        }

        setStatusBarWithColor(
            resources.getColor(R.color.home_background_color, null),
            true
        )
    }

    override fun getViewBinding(): FragmentNavhostWidgetWebBinding {
        return FragmentNavhostWidgetWebBinding.inflate(this.layoutInflater)
    }

    override fun getClassSimpleName(): String {
        return WidgetWebFragment::class.java.simpleName
    }

    private fun callShowWebViewServices() {

        // Throws if the arguments hold no Details, for example when the fragment was created
        // without newInstance.
        val detail = getWebDetail()!!
        // This fragment is passed twice, as the show listener and as the close listener, so every
        // result comes back to the overrides below.
        CampusDigitalServices.getInstance()
            .showServiceContent(
                detail,
                this,
                this
            )
    }

    private fun getWebDetail(): Details? = arguments?.getParcelable(keyWidgetWebDetail)

    /**
     * A null fragment means there is nothing to show, so it is handled the same way as a close
     * request from the service.
     */
    override fun showServiceContent(fragment: Fragment?) {
        if (fragment == null) {
            onCloseServiceContent(this)
        } else {
            // The child manager is only used while added. When not added, the fragment is still
            // stored below and the onResume branch performs the replace.
            if (isAdded) {
                webFragmentIsAdded = true
                childFragmentManager.beginTransaction()
                    .replace(R.id.widget_web_fragment, fragment)
                    .commit()
            }
            webFragment = fragment
        }
    }

    /**
     * The window is anchored on BaseAppCompatActivity.getParentView, so outside such an activity
     * the failure is dropped without any message.
     */
    override fun onFailure(error: ShowServiceError) {
        if (isBaseAppCompatActivity()) {
            ErrorFragmentModel(
                null,
                false,
                R.string.widgetWeb_fragment_error_title,
                R.string.widgetWeb_fragment_error_body,
                null,
                R.string.widgetWeb_fragment_error_button,
                this.getString(R.string.widgetWebFragment_error),
                false,
                true,
                false
            ).let {
                ErrorWindowsManager.getInstance()
                    .showWithCustomView(
                        requireActivity(),
                        (requireActivity() as BaseAppCompatActivity).getParentView(),
                        it
                    ) {
                        // The button action only closes the error window. The fragment stays on
                        // screen with no content.
                        ErrorWindowsManager.getInstance()
                            .closeCustomErrorWindows()
                    }
            }
        }
    }

    override fun onTokenExpired() {
        showErrorWindow(ErrorAction.createActionWithSessionExpired())
    }

    /**
     * Guarded because requireActivity and parentFragmentManager throw once the fragment is
     * detached. The call pops whatever entry is on top of the parent back stack.
     */
    override fun onCloseServiceContent(fragment: Fragment) {
        if (isAdded) {
            parentFragmentManager.popBackStack()
            (requireActivity() as HomeActivity).bottomBar?.visible()
        }
    }

    /**
     * Registration callbacks from the service need no action here.
     */
    override fun onCancelRegister() {}
    override fun onFinishedRegister() {}
}
