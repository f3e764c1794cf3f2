/*
 * Declares how callers check a user's status for one event id, receiving the outcome as a flow of
 * results.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.checkuserstatus

import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.model.CheckUserStatusModel

interface CheckUserStatusRepository {
    suspend fun checkUserStatus(eventId: String): Flow<ResultOf<CheckUserStatusModel>>
}
