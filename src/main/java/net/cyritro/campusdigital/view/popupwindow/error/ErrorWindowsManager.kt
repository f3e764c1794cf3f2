/*
 * Keeps one shared error screen for the app and sends each request to a full-screen library
 * dialog, a force-logout window, a force-update window or a custom popup. If the activity's window
 * has no token yet, the request is stored as a single pending call, and showPendingError replays
 * it later. A newer deferred request replaces an older one. The shown flag, current type and last
 * key are shared state: checkErrorAction sets them before showing, and the dismiss methods clear
 * them back to the default type and key.
 */
package net.cyritro.campusdigital.view.popupwindow.error

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.CampusDigitalErrorDialogManager
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.BlockingError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.ErrorCategory
import java.lang.ref.WeakReference
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.popupwindow.common.CustomFullPopupWindow
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.HandleErrorCategory
import net.cyritro.campusdigital.view.utils.UtilsNetworks

/**
 * Passes itself to the custom ErrorWindow so that the window's button press comes back to
 * onButtonClick.
 */
class ErrorWindowsManager private constructor() : ErrorWindowsButtonListener {

    /**
     * Set only for the custom, force-logout and force-update windows, while library dialogs are
     * tracked by their key instead.
     */
    private var errorWindows: PopupWindow? = null

    /**
     * Goes back to RETRY whenever a window is dismissed, so RETRY also stands for the idle state.
     * Since RETRY is not a block type, showWithCustomView accepts requests in that state.
     */
    var errorWindowsErrorType: ErrorWindowsErrorType = ErrorWindowsNotBlockError.RETRY
        private set

    private var hasPendingErrorToShow = false
    /**
     * This is the main gate: checkErrorAction and createCustomView both look at it before showing
     * anything.
     */
    private var isErrorWindowOnShow = false

    /**
     * Holds only one deferred call, so each call to addPendingError overwrites the one before it.
     */
    private var pendingError: () -> Unit = {}
    private var customButtonClick: () -> Unit = {}
    /**
     * Holds the key of the current error, or DEFAULT_ERROR_KEY when none is shown.
     * dismissErrorWindows and canShowErrorWindows both match against it.
     */
    private var lastKey: String = DEFAULT_ERROR_KEY

    /**
     * The stored call is cleared only inside checkErrorAction or createCustomView once it actually
     * shows. A deferred error that is refused stays pending.
     */
    fun showPendingError() {
        if (hasPendingErrorToShow) {
            pendingError()
        }
    }

    fun showErrorWindows(activity: Activity, anchorView: View, errorAction: ErrorAction) {
        // A null window token means the activity's window is not attached yet and cannot host a
        // popup, so the request is deferred.
        if (activity.window.decorView.windowToken != null) {
            checkErrorAction(activity, anchorView, errorAction)
        } else {
            addPendingError {
                checkErrorAction(activity, anchorView, errorAction)
            }
        }
    }

    private fun checkErrorAction(context: Context, anchorView: View, errorAction: ErrorAction) {
        // The lock keeps the check and the state changes together. The old window is closed with
        // the old key first, because dismissErrorWindows matches on lastKey and then resets type
        // and key. Writing the new values first would stop that match.
        synchronized(this) {
            if (canShowErrorWindows(errorAction)) {
                dismissErrorWindows(lastKey)
                errorWindowsErrorType = errorAction.errorType
                lastKey = errorAction.key
                isErrorWindowOnShow = true
                handleError(context, anchorView, errorAction)
                // Runs only when the request was accepted, so a replayed request that is refused
                // stays pending.
                resetPendingError()
            }
        }
    }

    /**
     * Example: a DATA_ERROR with key "a" is showing. A RETRY with key "b" is refused, a
     * LOGOUT_WITH_SESSION_EXPIRED with any key replaces it, and any request with key "a" replaces
     * it. Once a logout is showing, only a request with its key gets through.
     */
    private fun canShowErrorWindows(errorAction: ErrorAction): Boolean {
        return when {
            !isErrorWindowOnShow -> true
            errorWindowsErrorType != ErrorWindowsBlockError.LOGOUT_WITH_SESSION_EXPIRED &&
                    errorAction.errorType == ErrorWindowsBlockError.LOGOUT_WITH_SESSION_EXPIRED -> {
                true
            }

            lastKey == errorAction.key -> true
            else -> false
        }
    }

    private fun handleError(context: Context, anchorView: View, errorAction: ErrorAction) {
        // Without both a network and an internet connection, every type, logout and force update
        // included, gets the no-connection dialog instead.
        if (UtilsNetworks.hasNetworkConnection(context) && UtilsNetworks.hasInternetConnection(
                context
            )
        ) {
            when (errorAction.errorType) {
                ErrorWindowsNotBlockError.RETRY,
                ErrorWindowsBlockError.DATA_ERROR,
                ErrorWindowsBlockError.SESSION_ERROR,
                ErrorWindowsBlockError.RETRY_ONCE,
                ErrorWindowsBlockError.RETRY_BLOCK -> {
                    showCampusDigitalErrorDialog(context, anchorView, errorAction)
                }

                ErrorWindowsBlockError.LOGOUT_WITH_SESSION_EXPIRED -> {
                    showForceLogOutWindow(context, anchorView)
                }

                ErrorWindowsBlockError.FORCE_UPDATE -> {
                    showForceUpdateWindow(context, anchorView)
                }

                else -> {
                    /*NOT HANDLED*/
                }
            }
        } else {
            showNotInternetConnectionError(context, anchorView, errorAction)
        }
    }

    private fun showNotInternetConnectionError(
        context: Context,
        anchorView: View,
        errorAction: ErrorAction
    ) {
        AnalyticsHelper.sendEventScreenName(
            context.getString(R.string.errorFragment_screen_name),
            null
        )
        // The retry lambda reads the action's retryMethod only when it is clicked.
        val errorCategory = ErrorCategory.CategoryBlockingError(
            BlockingError.RetryNotNetworkConnectionError(
                errorText = context.getString(R.string.not_internet_connection),
                retry = {
                    errorAction.retryMethod.invoke()
                }
            )
        )
        // The dialog is keyed by the action key, so dismissErrorWindows with the same key can
        // close it.
        CampusDigitalErrorDialogManager.showFullScreen(
            errorAction.key,
            context,
            anchorView,
            errorCategory
        )
    }

    fun showWithCustomView(
        activity: Activity,
        anchorView: View,
        errorFragmentModel: ErrorFragmentModel,
        onButtonClick: () -> Unit
    ) {
        // The type is checked when the request is made, not when a deferred call is replayed; at
        // replay time only the shown flag is checked.
        if (errorWindowsErrorType !is ErrorWindowsBlockError) {
            if (activity.window.decorView.windowToken != null) {
                createCustomView(activity, anchorView, errorFragmentModel, onButtonClick)
            } else {
                addPendingError {
                    createCustomView(activity, anchorView, errorFragmentModel, onButtonClick)
                }
            }
        }
    }

    private fun createCustomView(
        context: Context,
        anchorView: View,
        errorFragmentModel: ErrorFragmentModel,
        onButtonClick: () -> Unit
    ) {
        // Unlike checkErrorAction, this never replaces a window that is showing, and it leaves
        // lastKey as it was.
        if (!isErrorWindowOnShow) {
            isErrorWindowOnShow = true
            // Set before the window is built, because the type is passed as buttonMethodType and
            // onButtonClick checks it.
            errorWindowsErrorType = ErrorWindowsBlockError.CUSTOM
            customButtonClick = onButtonClick
            resetPendingError()
            errorWindows = ErrorWindow(
                errorFragmentModel,
                errorWindowsButtonListener = this,
                mAnchorParentView = WeakReference(anchorView),
                buttonMethodType = errorWindowsErrorType,
                context = context
            ).also {
                it.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
            }
        }
    }

    private fun showForceLogOutWindow(context: Context, anchorView: View) {
        AnalyticsHelper.sendEventScreenName(
            context.getString(R.string.campusapp_session_expired),
            null
        )
        // No key is given here; dismissErrorWindows closes it through lastKey, which
        // checkErrorAction set to the logout action's key.
        errorWindows = ForceLogoutWindow(context).also {
            it.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
        }
    }

    private fun showForceUpdateWindow(context: Context, anchorView: View) {
        AnalyticsHelper.sendEventScreenName(
            context.getString(R.string.errorFragment_screen_name),
            null
        )
        errorWindows = ForceUpdateWindow(context).also {
            it.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
        }
    }

    private fun showCampusDigitalErrorDialog(context: Context, anchorView: View, errorAction: ErrorAction) {
        AnalyticsHelper.sendEventScreenName(
            context.getString(R.string.errorFragment_screen_name),
            null
        )

        // parseToErrorCategory reads errorWindowsErrorType, which checkErrorAction set to this
        // action's type just before. If it returns null, nothing is shown.
        parseToErrorCategory(context, errorAction)?.let {
            CampusDigitalErrorDialogManager.showFullScreen(errorAction.key, context, anchorView, it)
        }
    }

    private fun parseToErrorCategory(context: Context, errorAction: ErrorAction): ErrorCategory? {
        val errorBody: String? = errorAction.errorBody

        return when (errorWindowsErrorType) {
            ErrorWindowsBlockError.DATA_ERROR -> {
                HandleErrorCategory.createBlockingErrorDataError(
                    errorMessage = errorBody,
                    context = context
                )
            }

            ErrorWindowsBlockError.SESSION_ERROR -> {
                HandleErrorCategory.createBlockErrorWithSessionExpired(
                    context = context,
                    errorMessage = errorBody ?: ""
                )
            }

            ErrorWindowsBlockError.RETRY_ONCE -> {
                HandleErrorCategory.createBlockingErrorRetryOnceError(
                    errorMessage = errorBody,
                    context = context,
                    retryMethod = {
                        errorAction.retryMethod()
                    }
                )
            }

            ErrorWindowsBlockError.RETRY_BLOCK -> {
                HandleErrorCategory.createBlockingErrorRetryError(errorMessage = errorBody) {
                    errorAction.retryMethod()
                }
            }

            ErrorWindowsNotBlockError.RETRY -> {
                HandleErrorCategory.createNonBlockingErrorNoBlockingError(
                    errorMessage = errorBody,
                    context = context,
                    retryMethod = {
                        errorAction.retryMethod()
                    }
                )
            }

            else -> null
        }
    }

    fun dismissErrorWindows(errorKey: String) {
        // A key other than the current one does nothing, so an older request cannot close a newer
        // error.
        if (isErrorWindowOnShow && lastKey == errorKey) {
            // The dialog manager closes its dialog only if it still shows this key. The shown flag,
            // type and key are reset either way, as nothing here is shown any more.
            CampusDigitalErrorDialogManager.dismissErrorDialog(errorKey = errorKey)
            isErrorWindowOnShow = false
            (errorWindows as? CustomFullPopupWindow<*>)?.canDismiss = true
            errorWindows?.dismiss()
            errorWindows = null
            resetErrorType()
        }
    }

    fun forceCloseErrorWindows() {
        // Closes whatever is showing, whatever the key, and force-closes any library dialog.
        if (isErrorWindowOnShow) {
            isErrorWindowOnShow = false
            CampusDigitalErrorDialogManager.forceDismissErrorDialog()
            (errorWindows as? CustomFullPopupWindow<*>)?.canDismiss = true
            errorWindows?.dismiss()
            errorWindows = null
            resetErrorType()
        }
    }

    fun closeCustomErrorWindows() {
        // Closes only a custom window and leaves library dialogs alone.
        if (isErrorWindowOnShow && errorWindowsErrorType == ErrorWindowsBlockError.CUSTOM) {
            isErrorWindowOnShow = false
            (errorWindows as? CustomFullPopupWindow<*>)?.canDismiss = true
            errorWindows?.dismiss()
            errorWindows = null
            resetErrorType()
        }
    }

    override fun onButtonClick(context: Context) {
        val isCustomError =
            errorWindowsErrorType is ErrorWindowsBlockError && errorWindowsErrorType == ErrorWindowsBlockError.CUSTOM
        // Presses arriving while any other type is current are ignored.
        if (isCustomError) {
            this.customButtonClick()
        }
    }

    private fun addPendingError(error: () -> Unit) {
        hasPendingErrorToShow = true
        pendingError = error
    }

    private fun resetPendingError() {
        hasPendingErrorToShow = false
        pendingError = {}
    }

    /**
     * Restores the idle defaults that canShowErrorWindows and showWithCustomView treat as
     * non-blocking.
     */
    private fun resetErrorType() {
        errorWindowsErrorType = ErrorWindowsNotBlockError.RETRY
        lastKey = DEFAULT_ERROR_KEY
    }

    companion object {

        private const val DEFAULT_ERROR_KEY = "-1"

        @Volatile
        private var errorWindownsManagerInstance: ErrorWindowsManager? = null
        private var TAG: String? = ErrorWindowsManager::class.simpleName

        fun getInstance(): ErrorWindowsManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and only the first creation takes the lock.
            return errorWindownsManagerInstance ?: synchronized(this) {
                errorWindownsManagerInstance ?: ErrorWindowsManager().also {
                    errorWindownsManagerInstance = it
                }
            }
        }

        /**
         * The next getInstance builds a new manager with empty state. A window opened by the old
         * instance is not dismissed here.
         */
        fun resetInstance() {
            errorWindownsManagerInstance = null
        }
    }
}
