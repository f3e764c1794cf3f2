/*
 * Contract for starting an advertisements request whose outcome is reported through the given
 * GetAdvertisementsListener.
 */
package net.cyritro.campusdigitalservices.domain.methods

import net.cyritro.campusdigitalservices.domain.listener.GetAdvertisementsListener

interface GetAdvertisements {
    fun getAdvertisements(listener: GetAdvertisementsListener)
}
