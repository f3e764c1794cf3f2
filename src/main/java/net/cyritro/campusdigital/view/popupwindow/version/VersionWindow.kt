/*
 * Full-screen popup that lists the version names of the app and its modules, built on the same
 * base popup as the error windows. Construction runs the base initView, and then setCustomView
 * fills six text views from VersionNameUtil and wires the header. Unlike the forced error windows
 * it sets no dismissal lock, and its back button closes it by calling dismiss.
 */
package net.cyritro.campusdigital.view.popupwindow.version

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentVersionsBinding
import net.cyritro.campusdigital.view.popupwindow.common.CustomFullPopupWindow
import net.cyritro.campusdigital.view.utils.VersionNameUtil

class VersionWindow(context: Context): CustomFullPopupWindow<FragmentVersionsBinding>(context) {

    init {
        initView(context)
    }

    override fun getViewBinding(layoutInflater: LayoutInflater): FragmentVersionsBinding =
        FragmentVersionsBinding.inflate(layoutInflater)

    override fun getContentParentView(): ConstraintLayout =
        binding.fragmentVersionCs

    /**
     * Kotlin's simpleName is nullable; here toString yields "VersionWindow", but it would give
     * "null" for a class without a name.
     */
    override fun getClassSimpleName(): String = VersionWindow::class.simpleName.toString()

    override fun setCustomView(context: Context) {
        // with makes binding the receiver, so the view fields resolve without a prefix.
        with(binding) {
            tvVerApp.text = VersionNameUtil.getAppVersionName()
            tvVerOauthIdentity.text = VersionNameUtil.getOauthVersionName()
            tvVerPay.text = VersionNameUtil.getPaymentsVersionName()
            tvVerService.text = VersionNameUtil.getServicesVersionName()
            tvVerCredential.text = VersionNameUtil.getCredentialVersionName()
            tvVerAccessControl.text = VersionNameUtil.getAccessControlVersionName()

            fragmentVersionsHeader.configure(
                context.getString(R.string.title_info_ver),
                object : CampusDigitalHeaderListener {
                    override fun onClickBack() {
                        // Resolves to this window's dismiss, since the listener object has no
                        // dismiss of its own.
                        dismiss()
                    }

                    // Empty, so back is the only header action that closes the window.
                    override fun onClickClose() {
                    }
                }
            )
        }
    }
}
