/*
 * Registers the separator-joined version string of all SDKs, taken from VersionNameUtil, with
 * CampusDigitalErrorDialogManager.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import com.cyritro.campusdigitaluiresources.view.cderrortemplate.CampusDigitalErrorDialogManager
import net.cyritro.campusdigital.view.utils.VersionNameUtil

internal object CampusUIHelper {
    fun setErrorScreenSDKsVersions() {
        CampusDigitalErrorDialogManager
            .registerSdkWithAllVersion(VersionNameUtil.getAllSDKVersionWithSeparator())
    }
}
