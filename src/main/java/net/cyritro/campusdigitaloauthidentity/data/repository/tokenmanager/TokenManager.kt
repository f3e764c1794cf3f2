/*
 * Shared contract: each manager returns a usable token of type T or a failure.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository.tokenmanager

import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf

abstract class TokenManager<T> {
    abstract suspend fun getValidTokenModel(
        isForceRefreshToken: Boolean = false
    ): ResultOf<T>
}
