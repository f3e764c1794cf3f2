/*
 * Callback contract for an advertisements request: the implementer receives the fetched
 * CampusDigitalBannersList on success or a GetBannersListError on failure.
 */
package net.cyritro.campusdigitalservices.domain.listener

import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError

interface GetAdvertisementsListener {
    fun onGetAdvertisementsSuccess(bannerList: CampusDigitalBannersList)
    fun onGetAdvertisementsFailure(error: GetBannersListError)
}
