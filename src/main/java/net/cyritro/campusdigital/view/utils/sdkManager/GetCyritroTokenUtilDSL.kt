/*
 * Gathers up to three optional callbacks through setter calls and hands them out as a Triple of
 * success, failure and token-expired handlers.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

import net.cyritro.campusdigitaloauthidentity.data.error.GetCyritroTokenError

internal class GetCyritroTokenUtilDSL {
    private var onSuccess: ((cyritroToken: String) -> Unit)? = null
    private var onFailure: ((error: GetCyritroTokenError) -> Unit)? = null
    private var onTokenExpired: (() -> Unit)? = null

    fun onSuccess(onSuccess: (cyritroToken: String) -> Unit) {
        this.onSuccess = onSuccess
    }

    fun onFailure(onFailure: (error: GetCyritroTokenError) -> Unit) {
        this.onFailure = onFailure
    }

    fun onTokenExpired(onTokenExpired: () -> Unit) {
        this.onTokenExpired = onTokenExpired
    }

    /**
     * Each unset callback becomes an empty lambda, so callers can invoke every element without
     * null checks. If a setter is called twice, the last lambda wins.
     */
    internal fun build(): Triple<((cyritroToken: String) ->
    Unit), ((error: GetCyritroTokenError) ->
    Unit), (() -> Unit)> = Triple(
        this.onSuccess ?: { },
        this.onFailure ?: { },
        this.onTokenExpired ?: { }
    )
}
