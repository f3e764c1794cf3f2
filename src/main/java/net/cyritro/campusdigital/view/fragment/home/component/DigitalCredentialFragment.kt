/*
 * Shows the credential card and opens the detail fragment that the card supplies. The caller must
 * set the parent container id through setPrentContainerViewId. Tapping the user photo then hides
 * the bottom bar and adds the detail to the parent manager with a back stack entry. Going back
 * from the detail pops that entry and shows the bar again.
 */
package net.cyritro.campusdigital.view.fragment.home.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import net.cyritro.campusdigital.databinding.FragmentDigitalCredentialViewBinding
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigitalcredential.presentation.ui.custom.CampusDigitalCredentialCard
import net.cyritro.campusdigitalcredential.presentation.ui.custom.createCampusDigitalCredentialCardListener
import net.cyritro.campusdigitalcredential.presentation.ui.custom.CredentialCardNavigationListener

class DigitalCredentialFragment : BaseDataBindingFragment<FragmentDigitalCredentialViewBinding>() {

    /**
     * Stays 0 until setPrentContainerViewId is called; goToCredentialsDetails uses whatever value
     * it holds.
     */
    private var containerViewId = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        showCardTemplate()
    }

    private fun showCardTemplate() {

        binding.cardTemplate.build(
            lifecycle,
            createCampusDigitalCredentialCardListener {
                showErrorWindow(ErrorAction.createActionWithSessionExpired())
            },
            object : CredentialCardNavigationListener {
                override fun onCredentialDetailBackClicked() {
                    // Skipped when detached, since requireActivity and parentFragmentManager would
                    // throw.
                    if (isAdded) {
                        (requireActivity() as HomeActivity).bottomBar?.visible()
                        parentFragmentManager.popBackStack()
                    }
                }

                // The bar is hidden before the transaction is committed, so it is already gone
                // when the detail appears.
                override fun onUserPhotoClicked(fragment: Fragment) {
                    (requireActivity() as HomeActivity).bottomBar?.gone()
                    goToCredentialsDetails(fragment)
                }
            })
    }

    /**
     * Uses add rather than replace, so the card fragment stays in place beneath the detail. The
     * back stack entry is what lets popBackStack in onCredentialDetailBackClicked remove the
     * detail.
     */
    private fun goToCredentialsDetails(fragment: Fragment) {
        parentFragmentManager
            .beginTransaction()
            .add(containerViewId, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun getViewBinding(): FragmentDigitalCredentialViewBinding {
        return FragmentDigitalCredentialViewBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String {
        return DigitalCredentialFragment::class.java.simpleName
    }

    /**
     * Returns this, so the call can be chained right after construction.
     */
    fun setPrentContainerViewId(containerViewId: Int): DigitalCredentialFragment {
        this.containerViewId = containerViewId
        return this
    }

}
