/*
 * Banner that adds a name, an image URL and a position, and passes its id, trigger, non-null URL,
 * URL type and refresh flag to Banner.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType

class CampusDigitalBanner constructor(
    id: String,
    triggerType: LegalTermsType,
    url: String,
    urlType: BannerUrlType,
    val name: String,
    val imageUrl: String,
    val position: Int,
    needRefreshUrl: Boolean
) : Banner(id, triggerType, url, urlType, needRefreshUrl)
