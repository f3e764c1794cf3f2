/*
 * Contract for fetching an HID invitation as a flow of results, given the full authorization value
 * and a request built from a device id.
 */
package net.cyritro.campusdigital.hid.domain.repository

import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.data.request.GetHiDInvitationRequest
import net.cyritro.campusdigital.hid.domain.model.HIDInvitation

interface GetHIDInvitationRepository {
    fun getHIDInvitation(token: String, request: GetHiDInvitationRequest): Flow<ResultOf<HIDInvitation>>
}
