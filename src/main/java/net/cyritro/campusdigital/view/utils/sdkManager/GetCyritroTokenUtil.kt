package net.cyritro.campusdigital.view.utils.sdkManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull

import net.cyritro.campusdigitaloauthidentity.data.error.GetCyritroTokenError
import net.cyritro.campusdigitaloauthidentity.templateinit.CampusDigitalOathIdentity
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.GetCyritroTokenListener

object GetCyritroTokenUtil {

    /**
     * This function returns the cyritro_token as a String. This performance the steps: <br>
     * 1. Invoke getCyritroTokenWithFlow function <br>
     * 2. Collect the results of the Flow and wait either for Success or Failure <br>
     * 3. Get cyritro_token only when Success result was returned <br>
     * 4. Return cyritro_token
     * @return [String] containing cyritro_token
     */
    suspend fun getCyritroTokenString() : String{
        getCyritroTokenWithFlow(CampusDigitalOathIdentity.getInstance())
            .firstOrNull {
                it is GetCyritroTokenResult.Success
            }?.let {
                // Repeated type check is needed for the smart cast, since firstOrNull returns the
                // base result type.
                if(it is GetCyritroTokenResult.Success) {
                    return it.cyritroToken ?: ""
                }
            }

        // Reached on Failure or when the flow closes without emitting, so callers get an empty
        // string rather than an exception.
        return ""
    }

    /**
     * This function set and update the cyritro_token in every SDK.
     */
    fun updateTokenInSDKS(cyritroToken: String){
        CampusAccessControlInstance.updateCyritroToken(cyritroToken)
        CampusCredentialInstance.updateCyritroToken(cyritroToken)
        CampusServiceInstance.updateCyritroToken(cyritroToken)
    }

    /**
     * This function returns the cyritro_token using listener functions and a DSL pattern function. <br>
     * 1. Invoke getCyritroTokenWithListener to get results <br>
     * 2. Set callbacks for success or failure of the function
     */
    internal fun getCyritroTokenWithListener(
        configure: GetCyritroTokenUtilDSL.() -> Unit
    ) {
        GetCyritroTokenUtilDSL().apply(configure).build().also { getCyritroTokenUtilDSL ->
            val (onSuccessNavigation, onFailure, onTokenExpired) = getCyritroTokenUtilDSL
            CampusDigitalOathIdentity.getInstance()
                .getCyritroToken(object : GetCyritroTokenListener {

                    override fun onSuccess(cyritroToken: String) {
                        onSuccessNavigation(cyritroToken)
                    }

                    // Callbacks run on whatever thread the SDK calls back on; there is no switch
                    // to Main here.
                    override fun onFailure(error: GetCyritroTokenError) {
                        if (error.isTokenExpired())
                            onTokenExpired()
                        else
                            onFailure(error)
                    }
                })
        }
    }

    /**
     * Only LoginRequired and RenewTokenError count as expired; every other error goes to
     * onFailure.
     */
    fun GetCyritroTokenError.isTokenExpired(): Boolean {
        return this is GetCyritroTokenError.LoginRequired || this is GetCyritroTokenError.RenewTokenError
    }

    /**
     * This function returns the cyritro_token using a flow function. It can be called with different callbacks functions.
     * This performance through steps:
     * 1. Invoke getCyritroTokenWithFlow to get Result <br>
     * 2. Collect result and execute different functions depending the final state of the function
     */
    suspend fun getCyritroTokenWithFlow(
        onSuccessNavigation: (String) -> Unit,
        onTokenExpired: (GetCyritroTokenError) -> Unit,
        onFailure: (GetCyritroTokenError) -> Unit
    ) {
        getCyritroTokenWithFlow(CampusDigitalOathIdentity.getInstance())
            .collect(object : FlowCollector<GetCyritroTokenResult> {
                override suspend fun emit(getCyritroTokenResult: GetCyritroTokenResult) {
                    if (getCyritroTokenResult is GetCyritroTokenResult.Failure) {
                        // Switching to Main lets callbacks touch UI whatever dispatcher the
                        // collector runs on.
                        withContext(Dispatchers.Main) {
                            if (getCyritroTokenResult.error.isTokenExpired())
                                onTokenExpired(getCyritroTokenResult.error)
                            else
                                onFailure(getCyritroTokenResult.error)
                        }
                    } else if (getCyritroTokenResult is GetCyritroTokenResult.Success) {
                        withContext(Dispatchers.Main) {
                            onSuccessNavigation(getCyritroTokenResult.cyritroToken)
                        }
                    }
                }

            })
    }

    /**
     * Wraps the listener-based token request in a flow that emits a single result and then closes.
     */
    private fun getCyritroTokenWithFlow(identity: CampusDigitalOathIdentity): Flow<GetCyritroTokenResult> =
        callbackFlow {
            var listener: GetCyritroTokenListener? = object : GetCyritroTokenListener {
                override fun onFailure(error: GetCyritroTokenError) {
                    this@callbackFlow.trySend(GetCyritroTokenResult.Failure(error))
                    // Closing after the single send ends awaitClose and completes the flow;
                    // without it collectors would wait forever.
                    this@callbackFlow.close()
                }

                override fun onSuccess(cyritroToken: String) {
                    // SDKs are updated before the result is emitted, so collectors see them
                    // already holding the token; getCyritroTokenWithListener does not make this
                    // call.
                    updateTokenInSDKS(cyritroToken)
                    this@callbackFlow.trySend(GetCyritroTokenResult.Success(cyritroToken))
                    this@callbackFlow.close()
                }
            }

            listener?.let { identity.getCyritroToken(it) }

            // callbackFlow requires awaitClose; returning without it throws when the block ends.
            awaitClose {
                listener = null
            }
        }

    private sealed class GetCyritroTokenResult {
        data class Success(val cyritroToken: String) : GetCyritroTokenResult()
        data class Failure(val error: GetCyritroTokenError) : GetCyritroTokenResult()
    }
}
