/*
 * Extension functions that fill the versions screen binding. initView writes six module version
 * strings into their text views and then sets up the header, while configureHeader sets up only
 * the header. In both, the title comes from title_info_ver, back runs the supplied lambda and
 * close does nothing.
 */
package net.cyritro.campusdigital.view.popupwindow.version

import android.content.Context
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentVersionsBinding
import net.cyritro.campusdigital.view.utils.VersionNameUtil

fun FragmentVersionsBinding.initView(
    context: Context,
    headerButtonBackClick: () -> Unit,
) {
    // Version texts are taken straight from VersionNameUtil without any formatting.
    tvVerApp.text = VersionNameUtil.getAppVersionName()
    tvVerOauthIdentity.text = VersionNameUtil.getOauthVersionName()
    tvVerPay.text = VersionNameUtil.getPaymentsVersionName()
    tvVerService.text = VersionNameUtil.getServicesVersionName()
    tvVerCredential.text = VersionNameUtil.getCredentialVersionName()
    tvVerAccessControl.text = VersionNameUtil.getAccessControlVersionName()


    // Same header setup as configureHeader, written out inline rather than calling it.
    fragmentVersionsHeader.configure(
        context.getString(R.string.title_info_ver),
        object : CampusDigitalHeaderListener {
            override fun onClickBack() {
                headerButtonBackClick()
            }

            // Left empty, so the header close action has no effect on this screen.
            override fun onClickClose() {
            }
        }
    )
}

fun FragmentVersionsBinding.configureHeader(
    context: Context,
    headerButtonBackClick: () -> Unit,
) {
    fragmentVersionsHeader.configure(
        context.getString(R.string.title_info_ver),
        object : CampusDigitalHeaderListener {
            override fun onClickBack() {
                headerButtonBackClick()
            }

            override fun onClickClose() {
            }
        }
    )
}
