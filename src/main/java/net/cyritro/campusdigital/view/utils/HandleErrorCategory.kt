/*
 * Builds error category objects for the shared error template, wiring each error's callback either
 * to logging out and restarting the app or to re-running the caller's retry lambda. Blocking
 * errors are wrapped in CategoryBlockingError and the non-blocking one in
 * CategoryNonBlockingError. Every logout passes restartApp to LogOutController.logout as its
 * callback.
 */
package net.cyritro.campusdigital.view.utils

import android.content.Context
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.BlockingError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.ErrorCategory.CategoryBlockingError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.ErrorCategory.CategoryNonBlockingError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.NonBlockingError

object HandleErrorCategory {
    fun createBlockingErrorDataError(
        errorMessage: String?,
        context: Context
    ): CategoryBlockingError {
        return CategoryBlockingError(
            subError = BlockingError.DataError(errorMessage)
            { LogOutController.logout(context, { restartApp(context) }) }
        )
    }

    fun createBlockingErrorRetryOnceError(
        errorMessage: String?,
        context: Context,
        retryMethod: () -> Unit
    ): CategoryBlockingError {
        return CategoryBlockingError(
            subError = BlockingError.RetryOnceError(errorMessage)
            { retryClick ->
                if (retryClick){
                    // A true flag logs out and restarts the app, while a false flag re-runs the
                    // caller's retryMethod.
                    LogOutController.logout(context, { restartApp(context) })
                } else {
                    retryMethod.invoke()
                }
            }
        )
    }

    fun createBlockingErrorRetryError(
        errorMessage: String?,
        retryMethod: () -> Unit
    ): CategoryBlockingError {
        // This error has no logout path, so its callback only re-runs retryMethod.
        return CategoryBlockingError(
            subError = BlockingError.RetryError(errorMessage)
            { retryMethod.invoke() }
        )
    }

    fun createNonBlockingErrorNoBlockingError(
        errorMessage: String?, context: Context,
        retryMethod: () -> Unit
    ): CategoryNonBlockingError {
        return CategoryNonBlockingError(
            subError = NonBlockingError.NoBlockingError(errorMessage)
            { retryClick ->
                if (retryClick){
                    // Uses the same flag handling as the retry-once blocking error: true logs out,
                    // false retries.
                    LogOutController.logout(context, { restartApp(context) })
                } else {
                    retryMethod.invoke()
                }
            }
        )
    }

    /**
     * errorMessage defaults to an empty string when the caller supplies none.
     */
    fun createBlockErrorWithSessionExpired(context: Context, errorMessage: String = ""): CategoryBlockingError {
        return CategoryBlockingError(
                subError = BlockingError.SessionError(errorMessage)
                { LogOutController.logout(context, { restartApp(context) }) }
        )
    }

    /**
     * Every logout callback in this object shares this one restart path through LogOutController.
     */
    private fun restartApp(context: Context) = LogOutController.restartApp(context)
}
