/*
 * Stores a request and a token through separate setters, then asks the invitation repository for a
 * result flow, prefixing the token with Bearer.
 */
package net.cyritro.campusdigital.hid.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.data.request.GetHiDInvitationRequest
import net.cyritro.campusdigital.hid.domain.model.HIDInvitation
import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository

class GetHIDInvitationUseCase @Inject constructor(private val repository: GetHIDInvitationRepository) {

    private lateinit var request: GetHiDInvitationRequest
    private lateinit var token: String

    fun setRequest(getHiDInvitationRequest: GetHiDInvitationRequest){
        request = getHiDInvitationRequest
    }
    fun setParams(token: String){
        this.token = token
    }

    /**
     * setRequest and setParams must both run first, or reading an unset lateinit field throws
     * here. Values persist, so a later call without new setters reuses the last ones.
     */
    fun execute(): Flow<ResultOf<HIDInvitation>> {
        return repository.getHIDInvitation("Bearer $token", request)
    }

}
