/*
 * Runs a login sequence for the library. doLogin stores the entity-token callback, then requires a
 * device screen lock, then uses the stored entity-provider config to open either an IDP picker or
 * the credential login screen. After a credential login succeeds, a sync event is created and the
 * user status is checked with that event's ID. Only then is the access token passed to
 * getEntityTokenListener. Every failure in the sequence is reported through LoginListenerMiddle,
 * and the network steps run as coroutines on the injector's default scope.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.cyritro.campusdigitaloauthidentity.data.error.LoginError
import net.cyritro.campusdigitaloauthidentity.data.error.OauthLoginError
import net.cyritro.campusdigitaloauthidentity.data.error.safaCastToCheckUserStatusError
import net.cyritro.campusdigitaloauthidentity.data.error.safaCastToCreateSyncEventError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.source.local.entityproviderconfig.EntityProviderConfigSharedPrefImpl
import net.cyritro.campusdigitaloauthidentity.model.EntityTokenModel
import net.cyritro.campusdigitaloauthidentity.presentation.CredentialLoginActivity
import net.cyritro.campusdigitaloauthidentity.presentation.InternalLoginHandler
import net.cyritro.campusdigitaloauthidentity.presentation.ui.InternalPassCodeHandler
import net.cyritro.campusdigitaloauthidentity.presentation.ui.PassCodeRequiredActivity
import net.cyritro.campusdigitaloauthidentity.presentation.ui.idp.SelectIdpActivity
import net.cyritro.campusdigitaloauthidentity.presentation.ui.idp.SelectIdpInternalListener
import net.cyritro.campusdigitaloauthidentity.presentation.ui.idp.SelectIdpInternalListenerManager
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.LoginListener
import net.cyritro.campusdigitaloauthidentity.util.CheckDeviceUtils

internal class LoginManager(
    private val applicationContext: Context,
    private val dependencyInjector: DependencyInjector,
    loginListener: LoginListener
) {

    companion object {

        private const val TAG = "LoginManager"

        /**
         * Wraps a plain lambda as the internal listener, so callers can pass a function to doLogin
         * instead of an object.
         */
        internal fun createLoginManagerListener(
            getEntityToken: (String) -> Unit
        ): LoginManagerInternalGetEntityTokenListener {
            return object : LoginManagerInternalGetEntityTokenListener {
                override fun getEntityToken(accessToken: String) {
                    getEntityToken.invoke(accessToken)
                }
            }
        }

    }

    /**
     * Sits between this manager and the caller's listener, adding cleanup to each outcome. It is
     * also the passcode handler, so the passcode screen can end the attempt.
     */
    internal class LoginListenerMiddle(
        private val applicationContext: Context,
        private val listener: LoginListener
    ) : LoginListener, InternalPassCodeHandler {

        override fun onSuccess(cyritroToken: String, entityToken: EntityTokenModel) {
            LogCat.d(TAG, "Login success")
            listener.onSuccess(cyritroToken, entityToken)
            // Clearing the shared IDP listener after either outcome keeps the listener registered
            // in launchSelectIdpActivity from outliving this attempt.
            SelectIdpInternalListenerManager.clearListener()
        }

        override fun onFailure(error: LoginError) {
            LogCat.d(TAG, "Login failure")
            // Persisted login data is cleared before the caller hears of the failure.
            ClearLoginPersistedData.clearPersistedData(applicationContext)
            listener.onFailure(error)
            SelectIdpInternalListenerManager.clearListener()
        }

        override fun onPassCodeRequiredDialogPositiveButtonClick() {
            // Pressing the passcode dialog's positive button ends the attempt as a
            // PassCodeRequiredError failure.
            onFailure(LoginError.PassCodeRequiredError())
        }

    }

    /**
     * Only doLogin sets this, and the success path of createLoginInternalListener reads it, so
     * doLogin must run before any login can complete.
     */
    internal lateinit var getEntityTokenListener: LoginManagerInternalGetEntityTokenListener
    internal val mLoginListener = LoginListenerMiddle(applicationContext, loginListener)

    fun doLogin(getEntityTokenListener: LoginManagerInternalGetEntityTokenListener) {
        this.getEntityTokenListener = getEntityTokenListener
        checkPassCode()
    }

    private fun checkPassCode() {
        // A screen lock must exist before login proceeds; otherwise the passcode screen is opened
        // with mLoginListener as its handler, and this manager does not continue to checkIdp
        // itself.
        if (CheckDeviceUtils.isDeviceScreenLocked(applicationContext)) {
            checkIdp()
        } else {
            PassCodeRequiredActivity.startInstanceWithLoginHandler(applicationContext, mLoginListener)
        }
    }

    private fun checkIdp() {
        val impl = EntityProviderConfigSharedPrefImpl(applicationContext)
        val entityProviderConfig = impl.getEntityProviderConfig()
        // A null config, missing loginConfigurations or a missing oauth section all end in the
        // same EntityProviderConfigRequiredError.
        val loginConfigurations = entityProviderConfig?.loginConfigurations
        val oauth = loginConfigurations?.oauth
        if (oauth != null) {
            // The oauth config is checked against the stored IDP selection to decide between
            // showing the picker and going straight to credential login.
            if (oauth.isNecessaryToSelectedIdp(impl.getIDPSelected())) {
                launchSelectIdpActivity()
            } else {
                launchCredentialLoginActivity()
            }
        } else {
            mLoginListener.onFailure(LoginError.EntityProviderConfigRequiredError())
        }
    }

    private fun launchSelectIdpActivity() {
        SelectIdpActivity.startInstance(applicationContext)
        // The picker reaches back into this manager only through this process-wide listener, which
        // LoginListenerMiddle clears when the attempt ends.
        SelectIdpInternalListenerManager.setListener(object : SelectIdpInternalListener {
            override fun onIdpSelected(
                context: Context,
                activityResultLauncher: ActivityResultLauncher<Intent>
            ) {
                // Credential login here uses the picker's result launcher but the same internal
                // handler as the direct path, so the sync and status chain still runs.
                activityResultLauncher.launch(
                    CredentialLoginActivity.getInstanceWithLoginHandler(context, createLoginInternalListener())
                )
            }

            override fun onIdpSelectedCancel() {
                mLoginListener.onFailure(
                    OauthLoginError.UserCanceledAuthFlow("IDP not selected")
                )
            }

            override fun notifyCredentialLoginActivityLoginError(loginError: LoginError) {
                mLoginListener.onFailure(loginError)
            }
        })
    }

    private fun launchCredentialLoginActivity() {
        CredentialLoginActivity.startInstanceWithLoginHandler(
            applicationContext,
            createLoginInternalListener()
        )
    }

    // After a successful login: create a sync event, check the user status, then request the entity token
    private fun createLoginInternalListener() =
        object : InternalLoginHandler {

            // The nested callbacks fix the order: the status check needs the eventId from the sync
            // event, and the entity token is requested only after both succeed.
            override fun onInternalLoginSuccess(accessToken: String) {
                createSyncEvent { eventId ->
                    checkUserStatus(eventId) {
                        // Unlike the failure reports, this call is not switched to
                        // Dispatchers.Main, so it runs in whatever context the default scope uses.
                        getEntityTokenListener.getEntityToken(accessToken)
                    }
                }
            }

            override fun onInternalLoginFailure(error: LoginError) {
                mLoginListener.onFailure(error)
            }

        }

    private fun createSyncEvent(onSuccess: (String) -> Unit) {
        val scope = dependencyInjector.getDefaultCoroutineScope()
        val repository = dependencyInjector.getCreateSyncEventRepository()
        scope.launch {
            // The sync event is created for the entityId taken from the global library config.
            repository.createSyncEvent(
                CampusDigitalOathIdentity.campusDigitalOathIdentityConfig.entityId
            )
                .collect { result ->
                    if (result is ResultOf.Success) {
                        LogCat.d(TAG, "createSyncEvent Success eventID: ${result.value.eventId}")
                        onSuccess(result.value.eventId)
                    }
                    if (result is ResultOf.Failure) {
                        LogCat.d(TAG, "createSyncEvent  Failure ${result.error.message}")
                        // Failures are delivered on the main dispatcher, because the caller's
                        // listener and the persisted-data cleanup run from there.
                        withContext(Dispatchers.Main) {
                            mLoginListener.onFailure(result.error.safaCastToCreateSyncEventError())
                        }
                    }
                }
        }
    }

    private fun checkUserStatus(eventId: String, onSuccess: () -> Unit) {
        val scope = dependencyInjector.getDefaultCoroutineScope()
        val repository = dependencyInjector.getCheckUserStatusRepository()
        scope.launch {
            // The eventId must come from createSyncEvent; this mirrors that method's handling of
            // results.
            repository.checkUserStatus(eventId)
                .collect { result ->
                    if (result is ResultOf.Success) {
                        LogCat.d(TAG, "checkUserStatus Success : ${result.value.message}")
                        onSuccess.invoke()
                    }
                    if (result is ResultOf.Failure) {
                        LogCat.d(TAG, "checkUserStatus Failure : ${result.error.message}")
                        withContext(Dispatchers.Main) {
                            mLoginListener.onFailure(result.error.safaCastToCheckUserStatusError())
                        }
                    }
                }
        }
    }

    /**
     * Receives the access token once the sync event and user status checks have both passed.
     */
    internal interface LoginManagerInternalGetEntityTokenListener {
        fun getEntityToken(accessToken: String)
    }
}
