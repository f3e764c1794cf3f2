/*
 * Builds a local Banner with the shared custom id and refresh turned off, after checking that the
 * trigger type and URL type fit together.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType

object CustomBanner {
    fun buildBanner(
        legalTermsType: LegalTermsType,
        triggerUrl: String? = null,
        bannerUrlType: BannerUrlType = BannerUrlType.INTERNAL

    ): Banner {
        // EXTERNAL is allowed only with LegalTermsType.None, and None needs a URL. For example,
        // None with a null URL throws even with the default INTERNAL, while any other trigger type
        // with INTERNAL and a null URL passes.
        if (legalTermsType != LegalTermsType.None && bannerUrlType == BannerUrlType.EXTERNAL) {
            throw IllegalArgumentException("External banner can only be used with NoRegister trigger type")
        }
        if (legalTermsType == LegalTermsType.None && triggerUrl == null) {
            throw IllegalArgumentException("Trigger url is required for NoRegister trigger type")
        }
        return Banner(
            bannerId = Banner.CUSTOM_BANNER_ID,
            legalTermsType = legalTermsType,
            triggerUrl = triggerUrl,
            bannerUrlType = bannerUrlType,
            refreshUrl = false
        )
    }
}
