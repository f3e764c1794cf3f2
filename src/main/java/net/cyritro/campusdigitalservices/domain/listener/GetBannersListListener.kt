/*
 * Callback contract for a banner list request, delivering either the CampusDigitalBannersList
 * result or a GetBannersListError, the same types GetAdvertisementsListener uses.
 */
package net.cyritro.campusdigitalservices.domain.listener

import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError

interface GetBannersListListener {
    fun onGetBannersListSuccess(campusDigitalBannersList: CampusDigitalBannersList)
    fun onGetBannersListFailure(error: GetBannersListError)
}
