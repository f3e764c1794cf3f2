package net.cyritro.campusdigitaloauthidentity.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope
import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d
import java.io.Serializable
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretPost
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.openid.appauth.browser.AnyBrowserMatcher
import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import net.cyritro.campusdigitaloauthidentity.data.error.LoginError
import net.cyritro.campusdigitaloauthidentity.data.error.OauthLoginError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.data.source.local.entityproviderconfig.EntityProviderConfigSharedPrefImpl
import net.cyritro.campusdigitaloauthidentity.data.source.local.oauthconfig.OauthConfigSharedPrefImpl
import net.cyritro.campusdigitaloauthidentity.data.source.local.universiatoken.CyritroTokenAuthStateManager
import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel
import net.cyritro.campusdigitaloauthidentity.model.Provider
import net.cyritro.campusdigitaloauthidentity.presentation.ui.idp.SelectIdpActivity
import net.cyritro.campusdigitaloauthidentity.templateinit.DependencyInjector

/**
 * Activity para gestionar la autenticación y el cierre de sesión usando OAuth 2.0 con AppAuth.
 * Proporciona métodos para realizar el proceso de login y logout, manejando los tokens de autorización y la navegación.
 * Cinco componentes principales:
 * 1. Gestión del Estado de Autenticación:
 * - Utiliza CyritroTokenAuthStateManager para mantener y gestionar los estados de autenticación.
 *
 * 2. Proceso de Inicio de Sesión:
 * - startAuthLoginFlow inicia el flujo de autenticación OAuth 2.0.
 * - Recupera y actualiza el estado de autenticación según si la configuración ha cambiado.
 * - Inicializa el servicio AppAuth y prepara la solicitud de autorización.
 *
 * 3. Proceso de Cierre de Sesión:
 * - logout inicia el flujo de cierre de sesión OAuth 2.0, invalidando la sesión actual.
 *
 * 4. Configuración e Inicialización:
 * - Configura la información necesaria para la autenticación OAuth 2.0 y la solicitud de autorización.
 * - Establece propiedades adicionales en la solicitud de autorización.
 * - Inicializa y configura AppAuth con los parámetros necesarios.
 *
 * 5. Gestión de Resultados y Errores:
 * - Maneja los resultados del flujo de autenticación a través de callbacks y ActivityResultLauncher.
 * - Captura y maneja errores de autenticación, intercambio de código de autorización y renovación de tokens.
 */
internal class CredentialLoginActivity : AppCompatActivity() {

    // Estado de autorización actual
    lateinit var authState: AuthState

    // Servicio de autorización principal
    var mAuthService: AuthorizationService? = null
    private var mAuthServiceLogout: AuthorizationService? = null

    // Administrador de estado para manejar tokens de OAuth
    private lateinit var mAuthStateManager: CyritroTokenAuthStateManager

    // Intención de autorización personalizada y solicitud de autorización
    private val mAuthRequest = AtomicReference<AuthorizationRequest>()
    private val mAuthIntent = AtomicReference<CustomTabsIntent>()
    private val mBrowserMatcher: BrowserMatcher = AnyBrowserMatcher.INSTANCE
    private val ownLoginHandler: InternalLoginHandler? = mInternalLoginHandler
    private val ownLogoutHandler: InternalLogoutHandler? = mInternalLogoutHandler

    // Configuración de autenticación OAuth extraída de la configuración proporcionada
    private lateinit var oauthConfigModel: OauthConfigModel

    // Configuración de la entidad (proveedor de identidades)
    private lateinit var mEntityConfiguration: Provider

    /**
     * An Intent cannot carry a callback object, so the handlers live here and are set just before
     * the activity starts. onDestroy clears them, so every start must set them again.
     */
    companion object {

        // Etiqueta de registro para logs
        private const val TAG = "CredentialLoginActivity"

        // Manejadores estáticos para el login y logout interno
        var mInternalLoginHandler: InternalLoginHandler? = null
        private var mInternalLogoutHandler: InternalLogoutHandler? = null

        // Constantes usadas en el proceso de login
        private const val LOGIN_PROMPT = "login"
        private const val KC_IDP_HINT = "kc_idp_hint"

        // Claves utilizadas para especificar el comportamiento de logout en la intención
        const val BUNDLE_LOGOUT_KEY = "LOGOUT"
        /**
         * Bundle.getInt returns 0 for a missing key, so this value must stay non-zero to tell a
         * logout start from a login start.
         */
        const val BUNDLE_LOGOUT_VALUE = 1

        fun startInstanceWithLoginHandler(context: Context, internalLoginHandler: InternalLoginHandler) {
            val intent = getInstanceWithLoginHandler(context, internalLoginHandler)
            // NEW_TASK lets this be started from a non-Activity Context, such as the application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * The returned Intent carries nothing; its only effect is storing the handler in the
         * companion. The caller must launch this Intent before another start replaces the handler.
         */
        fun getInstanceWithLoginHandler(context: Context, internalLoginHandler: InternalLoginHandler): Intent {
            val intent = Intent(context, CredentialLoginActivity::class.java)
            mInternalLoginHandler = internalLoginHandler
            return intent
        }

        // Función que inicia la instancia con un manejador de logout
        fun startInstanceWithLoOutHandler(context: Context, internalLogoutHandler: InternalLogoutHandler) {
            mInternalLogoutHandler = internalLogoutHandler
            val intent = Intent(context, CredentialLoginActivity::class.java).apply {
                putExtra(BUNDLE_LOGOUT_KEY, BUNDLE_LOGOUT_VALUE)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    // ActivityResultLauncher para gestionar el resultado de la operación de logout
    private val logOutForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        LogCat.d(TAG, "LOGOUT: OK")
        mAuthServiceLogout?.dispose()
        mInternalLogoutHandler?.onInternalLogoutSuccess()
        finish()
        overridePendingTransition(0, 0)
    }

    // ActivityResultLauncher para gestionar el resultado de la operación de login
    private val loginStartForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled result is mapped to the user-cancel error before the returned data is
        // examined.
        if (it.resultCode == Activity.RESULT_CANCELED) {
            finishActivityWithFailureLogin(
                OauthLoginError.UserCanceledAuthFlow(
                    AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.errorDescription!!,
                    AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code
                )
            )
        } else loginResultHandler(it.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val values = intent.extras
        setUpOauthConfig()
        // Sin configuración la actividad ya se ha cerrado con error
        if (isFinishing) return
        // Null extras give null here, which never equals the logout value, so the login flow runs.
        if (values?.getInt(BUNDLE_LOGOUT_KEY) == BUNDLE_LOGOUT_VALUE) logout()
        else startAuthLoginFlow()
    }

    // Configuración del objeto "OauthConfigModel" y "Provider" desde las preferencias guardadas
    private fun setUpOauthConfig() {
        // Either missing value finishes the activity with a config error; onCreate then stops
        // through the isFinishing check.
        OauthConfigSharedPrefImpl(this).getOauthConfig()?.let { oauthConfigModel = it }
            ?: finishActivityWithFailureLogin(LoginError.OauthConfigRequiredError())
        EntityProviderConfigSharedPrefImpl(this).getProviderNameIDPSelected()
            ?.let { mEntityConfiguration = it }
            ?: finishActivityWithFailureLogin(LoginError.EntityProviderConfigRequiredError())
    }

    private fun logout() {
        lifecycleScope.launch {
            val authState = CyritroTokenAuthStateManager.getInstance(this@CredentialLoginActivity).current()
            // The stored authorization, token and registration endpoints are kept, and only the
            // end-session endpoint is taken from the selected provider.
            val mConfig = authState.authorizationServiceConfiguration?.let {
                AuthorizationServiceConfiguration(
                    it.authorizationEndpoint, it.tokenEndpoint, it.registrationEndpoint, Uri.parse(
                        mEntityConfiguration.endSessionUrl
                    )
                )
            }
            // Without a stored configuration there is no session to end, so the logout completes here.
            if (mConfig == null) {
                LogCat.d(TAG, "LOGOUT: no stored configuration")
                mInternalLogoutHandler?.onInternalLogoutSuccess()
                finish()
                overridePendingTransition(0, 0)
                return@launch
            }
            val endSessionRequest =
                EndSessionRequest.Builder(mConfig).setIdTokenHint(authState.idToken).setPostLogoutRedirectUri(
                    oauthConfigModel.getRedirectUri(this@CredentialLoginActivity)
                ).build()

            mAuthServiceLogout = AuthorizationService(this@CredentialLoginActivity)

            val endSessionIntent = mAuthServiceLogout!!.getEndSessionRequestIntent(endSessionRequest)

            // The result callback ignores the result code, so any return from the end-session
            // page, including back navigation, is reported as a logout success.
            logOutForResult.launch(endSessionIntent)
        }
    }

    // Inicia el flujo de autenticación de OAuth 2.0 con AppAuth
    fun startAuthLoginFlow() {
        mAuthStateManager = CyritroTokenAuthStateManager.getInstance(this)
        lifecycleScope.launch(Dispatchers.Main) {
            this@CredentialLoginActivity.authState =
                if (this@CredentialLoginActivity.oauthConfigModel.hasConfigChanged) {
                    LogCat.d(TAG, "OauthConfiguration : change detected, discarding old state")
                    AuthState()
                } else {
                    LogCat.d(TAG, "OauthConfiguration: not changed, using existing state")
                    mAuthStateManager.current()
                }

            this@CredentialLoginActivity.initializeAppAuth()
        }
    }

    // Inicializa AppAuth con la configuración proporcionada
    private fun initializeAppAuth() {
        LogCat.d(TAG, "Initializing AppAuth")
        // This has to run before a request is built: it clears the previous request and Custom
        // Tabs intent so they are not reused with a new service or configuration.
        this.recreateAuthorizationService()
        // Si ya tenemos configuración de autorización no es necesario descubrir
        if (this.authState.authorizationServiceConfiguration != null) {
            LogCat.d(TAG, "AuthorizationServiceConfiguration:  already established")
            this.initializeAuthRequest()
            this.checkRefresh()
        } else this.fetchAuthorizationServiceConfiguration()
    }

    // Obtiene la configuración de autorización del servicio OAuth desde una URL de descubrimiento
    private fun fetchAuthorizationServiceConfiguration() {
        LogCat.d(
            TAG,
            "AuthorizationServiceConfiguration: Fetching from discovery URI: " + this.oauthConfigModel.discoveryUri
        )
        AuthorizationServiceConfiguration.fetchFromUrl(this.oauthConfigModel.discoveryUri, { config, ex ->
            this.handleConfigurationRetrievalResult(
                config, ex
            )
        }, DefaultConnectionBuilder.INSTANCE)
    }

    // Maneja el resultado de la recuperación de la configuración de autorización
    private fun handleConfigurationRetrievalResult(
        config: AuthorizationServiceConfiguration?, ex: AuthorizationException?
    ) {
        if (config == null) {
            LogCat.d(TAG, "AuthorizationServiceConfiguration: Fetching Failed to retrieve discovery document: $ex")
            // The discovery error is recorded in the state before the activity finishes.
            authState.update(null as AuthorizationResponse?, ex)
            this.finishActivityWithFailureLogin(
                OauthLoginError.InvalidDiscoverDocument(
                    ex?.message.toString(), ex?.code ?: -1
                )
            )
        } else {
            LogCat.d(TAG, "AuthorizationServiceConfiguration: Discovery document retrieved")
            // The discovered configuration replaces the whole state, so any tokens in the previous
            // state are dropped.
            this.authState = AuthState(config)
            this.initializeAuthRequest()
            this.checkRefresh()
        }
    }

    // Recrea el servicio de autorización AppAuth
    private fun recreateAuthorizationService() {
        LogCat.d(TAG, "Recreating AuthorizationService")
        mAuthService?.dispose()
        mAuthService = this.createAuthorizationService()
        mAuthRequest.set(null as AuthorizationRequest?)
        mAuthIntent.set(null as CustomTabsIntent?)
    }

    private fun createAuthorizationService(): AuthorizationService {

        val appAuthConfig =
            AppAuthConfiguration.Builder().setBrowserMatcher(mBrowserMatcher).setConnectionBuilder(
                DefaultConnectionBuilder.INSTANCE
            ).build()

        return AuthorizationService(this, appAuthConfig)
    }

    // Inicializa la solicitud de autorización basada en la configuración
    private fun initializeAuthRequest() {
        LogCat.d(TAG, "Using static client ID: ${this.oauthConfigModel.clientId}")
        // The order matters: warmUpBrowser reads mAuthRequest, which is null until
        // createAuthRequest has stored it.
        this.createAuthRequest()
        this.warmUpBrowser()
    }

    // Crea la solicitud de autorización con parámetros adecuados
    private fun createAuthRequest() {
        LogCat.d(TAG, "Creating AuthRequest for login hint ")

        val authRequestBuilder = AuthorizationRequest.Builder(
            this.authState.authorizationServiceConfiguration!!,
            this.oauthConfigModel.clientId,
            ResponseTypeValues.CODE,
            this.oauthConfigModel.getRedirectUri(this)
        ).setScope(this.oauthConfigModel.authorizationScopes)

        // The OpenID Connect prompt=login value asks the provider to show its login page even when
        // a browser session exists.
        authRequestBuilder.setPrompt(LOGIN_PROMPT)
        // Si existe el alias del proveedor de IDP se inserta, en caso contrario no se envía
        mEntityConfiguration.alias.let {
            // setAdditionalParameters replaces the whole map, so this hint is the only extra
            // parameter, and it is sent only for a non-empty alias.
            if (!TextUtils.isEmpty(it)) authRequestBuilder.setAdditionalParameters(
                Collections.singletonMap(
                    KC_IDP_HINT, it
                )
            )
        }
        mAuthRequest.set(authRequestBuilder.build())
    }

    // Precalienta el navegador para la autorización con Custom Tabs
    private fun warmUpBrowser() {
        LogCat.d(TAG, "Warming up browser instance for auth request")
        // Passing the request URI lets Custom Tabs prepare that page before doAuth opens it.
        val intentBuilder = mAuthService?.createCustomTabsIntentBuilder(mAuthRequest.get().toUri())
        mAuthIntent.set(intentBuilder?.build())
    }

    // Verifica si el token de acceso necesita ser renovado
    private fun checkRefresh() {
        // A refresh is tried only for a state that is authorized, was kept because the
        // configuration is unchanged, and holds a previous authorization response. Any other case
        // goes to interactive login.
        if (authState.isAuthorized && !oauthConfigModel.hasConfigChanged && authState.lastAuthorizationResponse != null) {
            LogCat.d(TAG, "CheckRefresh : can refresh access token")
            refreshAccessToken()
        } else {
            LogCat.d(TAG, "CheckRefresh : can't refresh access token need do login")
            doAuth()
        }
    }

    private fun refreshAccessToken() {
        LogCat.d(TAG, "Refreshing access token")
        val oauthClient = DependencyInjector(this).getGetCyritroTokenManager()
        val activity = this
        lifecycleScope.launch {
            when (val accessToken = oauthClient.getValidTokenModel(true)) {
                is ResultOf.Success -> withContext(Dispatchers.Main) {
                    LogCat.d(TAG, "RefreshAccessToken:  Success")

                    // The service is disposed here because this path finishes without the code
                    // exchange.
                    activity.mAuthService?.dispose()
                    activity.finishActivityWithRefreshTokenSuccess(accessToken.value)
                }

                is ResultOf.Failure -> withContext(Dispatchers.Main) {
                    LogCat.d(TAG, "RefreshAccessToken:  Failure need to Login")
                    // A failed refresh restarts the whole flow from the stored state instead of
                    // finishing with an error.
                    activity.startAuthLoginFlow()
                }
            }
        }
    }

    private fun doAuth() {
        LogCat.d(TAG, "StartAuth")
        val authIntent =
            mAuthService?.getAuthorizationRequestIntent(mAuthRequest.get(), mAuthIntent.get())

        loginStartForResult.launch(authIntent)
    }

    /**
     * Handles the activity result for starting the authorization request.
     *
     * @param data The data Intent returned by the authorization activity.
     */
    private fun loginResultHandler(data: Intent?) {

        when {
            data == null -> {
                LogCat.d(TAG, "onActivityResult_RC_AUTH: Authorization flow failed: data null")
                mAuthService?.dispose()
                finishActivityWithFailureLogin(
                    OauthLoginError.UserCanceledAuthFlow(
                        body = AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.errorDescription!!,
                        errorCode = AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code
                    )
                )
            }

            else -> {
                LogCat.d(TAG, "onActivityResult_RC_AUTH: OK")
                val resp = data.let {
                    AuthorizationResponse.fromIntent(
                        it
                    )
                }
                val ex = data.let {
                    AuthorizationException.fromIntent(it)
                }

                // Handle successful retrieval of the authorization code and proceed with token request
                resp?.authorizationCode?.let {
                    // The authorization response is recorded in the state before the exchange, so
                    // the token response is merged into the same state.
                    authState.update(resp, ex)
                    exchangeAuthorizationCode(resp)
                } ?: run {
                    ex?.let {
                        LogCat.d(TAG, "RC_AUTH: Authorization flow failed: ${ex.message}")
                        val oauthLoginError = when {
                            // User cancellation is detected by comparing the exception message
                            // with the known cancel error; every other exception becomes an
                            // unknown error carrying its code.
                            ex.message == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.message -> OauthLoginError.UserCanceledAuthFlow(
                                body = AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.errorDescription!!,
                                errorCode = AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code
                            )

                            else -> OauthLoginError.UnknownError(
                                body = ex.message.toString(), errorCode = ex.code
                            )
                        }
                        mAuthService?.dispose()
                        this.finishActivityWithFailureLogin(oauthLoginError)
                    } ?: run {
                        LogCat.d(
                            TAG, "RC_AUTH: No authorization state retained - reauthorization required"
                        )
                        finishActivityWithFailureLogin(OauthLoginError.UnknownError(body = "No authorization state retained - reauthorization required"))
                    }
                }
            }
        }
    }

    // Intercambia el código de autorización por un token
    private fun exchangeAuthorizationCode(authorizationResponse: AuthorizationResponse) {
        LogCat.d(TAG, "AuthorizationResponse: Exchanging authorization code")
        this.performTokenRequest(authorizationResponse.createTokenExchangeRequest()) { response, ex ->
            this.handleCodeExchangeResponse(
                response, ex
            )
        }
    }

    // Realiza la solicitud de token al servidor de autorización
    private fun performTokenRequest(request: TokenRequest, callback: AuthorizationService.TokenResponseCallback) {
        LogCat.d(TAG, "AuthorizationResponse: Performing token request")
        // ClientSecretPost sends the client id and secret in the token request form body.
        val clientSecretBasic = ClientSecretPost(this.oauthConfigModel.clientSecret)
        mAuthService?.performTokenRequest(request, clientSecretBasic, callback)
    }

    // Maneja el intercambio de código de autorización por un token de acceso
    private fun handleCodeExchangeResponse(tokenResponse: TokenResponse?, authException: AuthorizationException?) {
        // The token response is merged first, so isAuthorized reflects the state after this
        // exchange, including any error it carries.
        authState.update(tokenResponse, authException)
        if (!authState.isAuthorized) {
            LogCat.d(TAG, "AuthorizationResponse : Failed : ${authException?.error}")
            // With no exception, the error string is empty and the code is -1.
            this.finishActivityWithFailureLogin(
                OauthLoginError.AuthorizationCodeExchangeFailed(
                    authException?.error ?: "", authException?.code ?: -1
                )
            )
        } else {

            LogCat.d(TAG, "AuthorizationResponse:  Success")
            mAuthService?.dispose()
            finishActivityWithSuccessLogin()
        }
    }

    // Finaliza la actividad con el token de actualización exitoso
    fun finishActivityWithRefreshTokenSuccess(accessToken: String) {
        setResult(Activity.RESULT_OK)
        lifecycleScope.launch {
            LogCat.d(TAG, "finish CredentialLoginActivity With RefreshTokenSuccess")
            withContext(Dispatchers.Main) {
                mInternalLoginHandler?.onInternalLoginSuccess(accessToken)
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    // Finaliza la actividad con el resultado exitoso del login
    private fun finishActivityWithSuccessLogin() {
        setResult(Activity.RESULT_OK)
        lifecycleScope.launch {

            // The state is stored before the success callback runs and the activity finishes, so
            // the handler sees the new tokens already persisted.
            mAuthStateManager.replace(authState)

            LogCat.d(TAG, "finish CredentialLoginActivity With SuccessLogin")
            withContext(Dispatchers.Main) {
                mInternalLoginHandler?.onInternalLoginSuccess(authState.accessToken!!)
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    // Finaliza la actividad con un error de login
    private fun finishActivityWithFailureLogin(loginError: LoginError) {


        // Under SelectIdpActivity the error goes back as an activity result; otherwise it goes
        // straight to the login handler. Result code -2 does not collide with RESULT_OK (-1),
        // RESULT_CANCELED (0) or user codes (from 1).
        if (SelectIdpActivity.isSelectedActivityLaunched) {
            setResult(
                -2, Intent().apply {
                    putExtra(
                        "LOGIN_ERROR_INTENT_KEY", loginError as Serializable
                    )
                })
        } else {
            mInternalLoginHandler?.onInternalLoginFailure(loginError)
        }

        LogCat.d(TAG, "finish CredentialLoginActivity With FailureLogin $loginError")

        // Puede fallar antes de iniciar el flujo de login
        if (!::mAuthStateManager.isInitialized) mAuthStateManager = CyritroTokenAuthStateManager.getInstance(this)
        // Every failure, including a user cancel, clears the stored state, so the next login
        // starts without tokens.
        mAuthStateManager.clearAuthState()
        finish()
        // Zero animations close this activity without a visible transition. The same call follows
        // each finish in this class.
        overridePendingTransition(0, 0)
    }

    // Limpia los recursos utilizados al finalizar la actividad
    override fun onDestroy() {
        super.onDestroy()
        // Both services are disposed again here; this also covers paths that finish without
        // disposing them.
        mAuthService?.dispose()
        mAuthServiceLogout?.dispose()
        // A configuration change, or an older instance going after a newer start set the
        // handlers, keeps them for the activity that goes on.
        if (!isChangingConfigurations && mInternalLoginHandler === ownLoginHandler) {
            mInternalLoginHandler = null
        }
        if (!isChangingConfigurations && mInternalLogoutHandler === ownLogoutHandler) {
            mInternalLogoutHandler = null
        }
    }
}
