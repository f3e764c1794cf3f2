/*
 * Describes how a failed request should be reported. Each nested subclass carries a request key,
 * an optional message, a fixed or supplied ErrorWindowsErrorType and a retry callback. The
 * companion factories are the entry point. Each checks isSessionExpired first; when it is true,
 * the request key and retry are discarded and a session-expired action is returned instead. The
 * private constructor means only the nested classes can extend it, so a when over ErrorAction can
 * cover every case.
 */
package net.cyritro.campusdigital.view.popupwindow.error

sealed class ErrorAction private constructor(
    val key: String,
    val errorBody: String? = null,
    val errorType: ErrorWindowsErrorType,
    val retryMethod: () -> Unit
) {
    companion object {
        /**
         * Every session-expired action carries this same key, whichever request failed.
         */
        const val LOGIN_REQUIRED_WITH_SESSION_EXPIRED_KEY =
            "LOGIN_REQUIRED_WITH_SESSION_EXPIRED_KEY"

        /**
         * Generic so a data class constructor reference can serve as actionCreator, e.g.
         * ::ActionWithRetryBlock turns (key, body, retry) into an instance.
         */
        private fun <T : ErrorAction> createAction(
            isSessionExpired: Boolean,
            errorBody: String?,
            actionCreator: (String, String?, () -> Unit) -> T,
            requestKey: String,
            retryMethod: () -> Unit
        ): ErrorAction {
            return if (isSessionExpired)
                createActionWithSessionExpired(errorBody)
            else
                actionCreator(requestKey, errorBody, retryMethod)
        }

        fun createActionWithRetryBlock(
            isSessionExpired: Boolean,
            requestKey: String,
            errorBody: String?,
            retryMethod: () -> Unit
        ): ErrorAction {
            return createAction(isSessionExpired, errorBody, ::ActionWithRetryBlock, requestKey, retryMethod)
        }

        fun createActionWithRetryNoBlock(
            isSessionExpired: Boolean,
            requestKey: String,
            errorBody: String?,
            retryMethod: () -> Unit
        ): ErrorAction {
            return createAction(isSessionExpired, errorBody, ::ActionWithRetryNoBlock, requestKey, retryMethod)
        }

        /**
         * Does not go through createAction because OtherActionWithErrorBlock also needs the error
         * type and takes its arguments in a different order.
         */
        fun createOtherActionWithErrorBlock(
            isSessionExpired: Boolean,
            requestKey: String,
            errorBody: String?,
            errorWindowsErrorType: ErrorWindowsErrorType,
            retryMethod: () -> Unit
        ): ErrorAction {
            return if (isSessionExpired)
                createActionWithSessionExpired(errorBody)
            else
                OtherActionWithErrorBlock(errorBody, errorWindowsErrorType, requestKey, retryMethod)
        }

        fun createActionWithSessionExpired(errorBody: String? = null): ErrorAction {
            return ActionWithSessionExpired(errorBody)
        }
    }

    /**
     * As a data class, equality also compares the retry lambda, so two actions with the same key
     * and message but different lambdas are not equal.
     */
    data class ActionWithRetryBlock(
        val requestKey: String,
        val errorMessage: String?,
        val retry: () -> Unit
    ) : ErrorAction(requestKey, errorMessage, ErrorWindowsBlockError.RETRY_BLOCK, retry)

    data class ActionWithRetryNoBlock(
        val requestKey: String,
        val errorMessage: String?,
        val retry: () -> Unit
    ) : ErrorAction(requestKey, errorMessage, ErrorWindowsNotBlockError.RETRY, retry)

    data class ActionWithSessionExpired(
        val errorMessage: String?
    ) : ErrorAction(LOGIN_REQUIRED_WITH_SESSION_EXPIRED_KEY, errorMessage, ErrorWindowsBlockError.LOGOUT_WITH_SESSION_EXPIRED, {})

    data class OtherActionWithErrorBlock(
        val errorMessage: String?,
        val errorWindowsErrorType: ErrorWindowsErrorType,
        val requestKey: String,
        val retry: () -> Unit
    ) : ErrorAction(requestKey, errorMessage, errorWindowsErrorType, retry)
}
