/*
 * Gives repositories a cold Flow that fetches a valid token before each operation and emits a
 * single result.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigitaloauthidentity.data.repository.tokenmanager.CyritroTokenManager

open class BaseRepositoryWithCheckCyritroToken(
    private val tokenManager: CyritroTokenManager
) {
    protected suspend fun <T> withValidToken(
        operation: suspend (accessToken: String) -> ResultOf<T>
    ): Flow<ResultOf<T>> = flow {
        // The operation runs only when the token lookup succeeds; otherwise the token error is
        // re-wrapped and emitted instead.
        when (val tokenResult = tokenManager.getValidTokenModel()) {
            is ResultOf.Success -> emit(operation(tokenResult.value))
            is ResultOf.Failure -> emit(ResultOf.Failure(tokenResult.error))
        }
    }
}
