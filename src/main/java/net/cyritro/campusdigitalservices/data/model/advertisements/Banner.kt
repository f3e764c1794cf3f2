/*
 * Base banner model holding an id, a legal-terms trigger, an optional target URL, its URL type and
 * a refresh flag; CUSTOM_BANNER_ID marks banners that CustomBanner builds.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType

open class Banner constructor(
    val bannerId: String,
    val legalTermsType: LegalTermsType,
    val triggerUrl: String?,
    val bannerUrlType: BannerUrlType,
    val refreshUrl: Boolean = false
) {
    companion object {
        const val CUSTOM_BANNER_ID = "custom_banner_id"
    }
}
