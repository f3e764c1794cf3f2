package net.cyritro.campusdigitaloauthidentity.templateinit

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.cyritro.campusdigitaloauthidentity.data.error.CampusDigitalIdentityConfigError
import net.cyritro.campusdigitaloauthidentity.data.error.CampusDigitalSessionError
import net.cyritro.campusdigitaloauthidentity.data.error.GetEntityTokenError
import net.cyritro.campusdigitaloauthidentity.data.error.GetOauthConfigError
import net.cyritro.campusdigitaloauthidentity.data.error.LoginError
import net.cyritro.campusdigitaloauthidentity.data.error.safeCastToCampusDigitalSessionError
import net.cyritro.campusdigitaloauthidentity.data.error.safeCastToGetEntityTokenError
import net.cyritro.campusdigitaloauthidentity.data.error.safeCastToGetCyritroTokenError
import net.cyritro.campusdigitaloauthidentity.data.repository.ResultOf
import net.cyritro.campusdigitaloauthidentity.model.CampusDigitalSession
import net.cyritro.campusdigitaloauthidentity.model.EntityTokenModel
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.CheckSessionListener
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.GetEntityTokenListener
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.GetCyritroTokenListener
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.LoginListener
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.LogoutListener

class CampusDigitalOathIdentityImpl(context: Context) : CampusDigitalOathIdentity {

    internal val applicationContext: Context
    internal val dependencyInjector: DependencyInjector

    init{
        // Only the application context is kept, so an Activity passed in is not held for the
        // lifetime of this object.
        applicationContext = context.applicationContext
        dependencyInjector = DependencyInjector(applicationContext)
    }

    fun initConfig(
        onSuccess: () -> Unit,
        onFailure: (CampusDigitalIdentityConfigError) -> Unit
    ) {
        val coroutineScope: CoroutineScope = dependencyInjector.getDefaultCoroutineScope()
        val oauthConfigRepository = dependencyInjector.getOauthConfigRepository()
        val entityProviderConfigRepository = dependencyInjector.getEntityProviderConfigRepository()

        coroutineScope.launch {
            try {
                // Ejecutar ambas operaciones de forma concurrente
                val oauthConfigResult = async {
                    // firstOrNull reads only the first emission of the flow, and anything emitted
                    // later is ignored.
                    oauthConfigRepository.saveOauthConfig().firstOrNull()
                }
                val entityProviderConfigResult = async {
                    entityProviderConfigRepository.saveEntityProviderConfig(
                        CampusDigitalOathIdentity.campusDigitalOathIdentityConfig.entityId
                    ).firstOrNull()
                }

                // Both saves run concurrently, and only after both finish are the results checked,
                // in list order, so an OAuth failure is reported ahead of an entity-provider
                // failure.
                val results = awaitAll(
                    oauthConfigResult,
                    entityProviderConfigResult
                ) // Esperar los resultados de ambas operaciones

                // Every result must be Success for onSuccess to run. The first Failure or null
                // result is thrown and ends the loop.
                results.forEach { result ->
                    when (result) {
                        is ResultOf.Success -> {}
                        is ResultOf.Failure -> throw result.error
                        // A null result means the flow completed without emitting anything. This
                        // is reported as an unknown OAuth config error.
                        null -> throw GetOauthConfigError.Unknown("Unknown error")
                    }
                }
                // Si todo fue exitoso, regresa al hilo principal y ejecuta onSuccess
                withContext(Dispatchers.Main) {
                    onSuccess()
                }

            } catch (e: CampusDigitalIdentityConfigError) {
                // Si falla, regresa al hilo principal y ejecuta onFailure
                withContext(Dispatchers.Main) {
                    onFailure(e)
                }
            }catch (e: Throwable){
                // Si falla, regresa al hilo principal y ejecuta onFailure
                withContext(Dispatchers.Main) {
                    // Any throwable that is not a config error is wrapped as Unknown. A null
                    // message becomes the text "null" through toString.
                    onFailure(GetOauthConfigError.Unknown(e.message.toString()))
                }
            }
        }
    }

    /**
     * Obtiene el token de Cyritro.
     *
     * Este método inicia una coroutina para obtener el token de Cyritro utilizando el gestor de tokens de Cyritro.
     * Si se encuentra un token válido, se invoca onSuccess del [listener] con el token obtenido. Si ocurre un error
     * durante el proceso, se invoca onFailure del [listener] con el error correspondiente.
     *
     * @param listener Recibe el token obtenido o el error producido.
     */
    override fun getCyritroToken(listener: GetCyritroTokenListener) {
        val coroutineScope: CoroutineScope = dependencyInjector.getDefaultCoroutineScope()
        val cyritroTokenManager = dependencyInjector.getGetCyritroTokenManager()

        coroutineScope.launch {
            // This passes true, while checkSession passes false for the same call.
            val tokenModel =
                cyritroTokenManager.getValidTokenModel(true)

            // The listener receives at most one callback, and that callback runs on the main
            // thread.
            if (tokenModel is ResultOf.Success) {
                // Si el token es válido, devuelve el token de acceso
                withContext(Dispatchers.Main) {
                    listener.onSuccess(tokenModel.value)
                }
            }
            if (tokenModel is ResultOf.Failure) {
                withContext(Dispatchers.Main) {
                    listener.onFailure(tokenModel.error.safeCastToGetCyritroTokenError())
                }
            }
        }
    }


    /**
     * Reutiliza la sesión si sigue siendo válida; si no, limpia el estado persistido e inicia el login.
     * @param loginListener :LoginListener
     */
    override fun login(loginListener: LoginListener) {

        // Login succeeds immediately with the stored tokens when checkSession finds both valid,
        // and no login flow is started.
        checkSession(object : CheckSessionListener {

            override fun onSuccess(campusDigitalSession: CampusDigitalSession) {
                loginListener.onSuccess(
                    campusDigitalSession.cyritroToken,
                    campusDigitalSession.entityToken!!
                )

            }

            override fun onFailure(campusDigitalSessionError: CampusDigitalSessionError) {
                // Both persisted token states are cleared before a new login, so a half-valid
                // session is not reused afterwards.
                ClearLoginPersistedData.clearEntityTokenAuthState(applicationContext)
                ClearLoginPersistedData.clearCyritroTokenAuthState(applicationContext)

                val loginManager =
                    LoginManager(applicationContext, dependencyInjector, loginListener)
                // After the login yields an access token, an entity token is still fetched. The
                // caller gets onSuccess only when both tokens are obtained, through the login
                // manager's listener so that its clean-up runs.
                val loginManagerListener = LoginManager.createLoginManagerListener { accessToken ->
                    getEntityToken(object : GetEntityTokenListener {

                        override fun onSuccess(entityToken: EntityTokenModel) {
                            loginManager.mLoginListener.onSuccess(accessToken, entityToken)
                        }

                        override fun onFailure(error: GetEntityTokenError) {
                            loginManager.mLoginListener.onFailure(error as LoginError)
                        }
                    })

                }
                loginManager.doLogin(loginManagerListener)

            }
        })
    }

    override fun getEntityToken(listener: GetEntityTokenListener) {
        val coroutineScope: CoroutineScope = dependencyInjector.getDefaultCoroutineScope()
        val entityTokenManager = dependencyInjector.getEntityTokenManager()

        coroutineScope.launch {
            val tokenModel =
                entityTokenManager.getValidTokenModel(true)

            if (tokenModel is ResultOf.Success) {
                // Si el token es válido, devuelve el token de acceso
                withContext(Dispatchers.Main) {
                    listener.onSuccess(tokenModel.value)
                }
            }
            if (tokenModel is ResultOf.Failure) {
                withContext(Dispatchers.Main) {
                    listener.onFailure(tokenModel.error.safeCastToGetEntityTokenError())
                }
            }
        }
    }


    override fun checkSession(listener: CheckSessionListener) {
        val coroutineScope: CoroutineScope = dependencyInjector.getDefaultCoroutineScope()
        val entityTokenManager = dependencyInjector.getEntityTokenManager()
        val cyritroTokenManager = dependencyInjector.getGetCyritroTokenManager()

        coroutineScope.launch {
            // The Cyritro token is checked first. The entity token is only requested when it is
            // valid, so a Cyritro failure is reported without querying the entity token.
            val cyritroTokenModel =
                cyritroTokenManager.getValidTokenModel(false)

            if (cyritroTokenModel is ResultOf.Success) {
                val entityTokenModel =
                    entityTokenManager.getValidTokenModel(false)

                // Only Success and Failure are answered. Any other result leaves the listener
                // uncalled.
                if (entityTokenModel is ResultOf.Success) {
                    // Si el token es válido, devuelve el token de acceso
                    withContext(Dispatchers.Main) {
                        listener.onSuccess(
                            CampusDigitalSession(
                                cyritroTokenModel.value,
                                entityTokenModel.value
                            )
                        )
                    }
                }
                if (entityTokenModel is ResultOf.Failure) {

                    withContext(Dispatchers.Main) {
                        listener.onFailure(
                            entityTokenModel.error.safeCastToCampusDigitalSessionError()
                        )
                    }
                }
            }

            if (cyritroTokenModel is ResultOf.Failure) {
                withContext(Dispatchers.Main) {
                    listener.onFailure(cyritroTokenModel.error.safeCastToCampusDigitalSessionError())
                }
            }
        }
    }


    override fun doLogout(logoutListener: LogoutListener) {
        // A new LogoutManager is created for each call, with the listener passed to it.
        val logoutManager = LogoutManager(applicationContext, dependencyInjector, logoutListener)
        logoutManager.doLogout()
    }

    override fun cleanPersistence() {
        ClearLoginPersistedData.clearPersistedData(applicationContext)
    }
}
