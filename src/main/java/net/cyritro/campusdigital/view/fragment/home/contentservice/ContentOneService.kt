/*
 * Fills the home screen's two single-service slots. When built, it looks up both template
 * containers in the HomeFragment's view and creates a credential fragment plus an access-control
 * fragment chosen from the active access-control method. initView swaps both fragments into their
 * containers through the HomeFragment's child fragment manager and then shows the containers.
 * setStatusLoading hides them again. Because the fields call requireView, an instance can only be
 * built once the HomeFragment's view exists.
 */
package net.cyritro.campusdigital.view.fragment.home.contentservice

import android.view.View

import androidx.fragment.app.Fragment

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControl
import net.cyritro.campusdigital.accesscontrol.model.ActiveAccessControlMethod
import net.cyritro.campusdigital.accesscontrol.presentation.ble.CampusDigitalBLE
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.home.HomeFragment
import net.cyritro.campusdigital.view.fragment.home.component.BLEFragment
import net.cyritro.campusdigital.view.fragment.home.component.DigitalCredentialFragment
import net.cyritro.campusdigital.view.fragment.home.component.QrFragmentComponent

class ContentOneService(private val homeFragment: HomeFragment): ContentService {

    private val digitalCredentialFragment: DigitalCredentialFragment = DigitalCredentialFragment().apply{setPrentContainerViewId(R.id.home_fragment)}
    /**
     * Chosen once, when the object is built, so a later change of the active method is not picked
     * up by this instance.
     */
    private val accessControlFragment: Fragment = getAccessControlFragment()
    private val templateDigital = homeFragment.requireView().findViewById<View>(R.id.oneService_CredentialTemplate)
    private val accessControlTemplate = homeFragment.requireView().findViewById<View>(R.id.oneService_accessControlTemplate)
    override fun initView() {
        homeFragment.childFragmentManager.beginTransaction()
            .replace(R.id.oneService_CredentialTemplate, digitalCredentialFragment).commit()
        // Runs the first replace at once, so the credential fragment is attached before the
        // access-control transaction is begun.
        homeFragment.childFragmentManager.executePendingTransactions()
        homeFragment.childFragmentManager.beginTransaction()
            .replace(R.id.oneService_accessControlTemplate, accessControlFragment).commit()
        visibleView()
    }

    private fun getAccessControlFragment() =
        when(CampusDigitalAccessControl.getInstance().getActiveAccessControlMethod()){
            ActiveAccessControlMethod.BLE,ActiveAccessControlMethod.BLE_NFC -> {
                BLEFragment().apply{this.campusDigitalBLEMode = CampusDigitalBLE.BLEMode.Light}
            }
            ActiveAccessControlMethod.QR -> {
                QrFragmentComponent().apply{this.isFromDialogCredentialAndAccessControl = false}
            }
            else ->{
                // Any other method gets a plain Fragment, so the access-control container still
                // receives a fragment.
                Fragment()
            }
        }

    override fun setStatusLoading() {
        loadingView()
    }

    private fun visibleView() {
        accessControlTemplate.visible()
        templateDigital.visible()
    }
    private fun loadingView() {
        accessControlTemplate.invisible()
        templateDigital.invisible()
    }
}
