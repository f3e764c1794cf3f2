/*
 * Contract for asking the backend for a user's status for an event, giving either the parsed
 * response or a failure.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.network.checkuserstatus

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.response.CheckUserStatusResponse

interface CheckUserStatusRemoteDataSource {
    suspend fun checkUserStatus(accessToken: String?, eventId: String?): ResultOf<CheckUserStatusResponse>
}
