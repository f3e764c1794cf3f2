/*
 * Wraps eight remote calls (sending a Firebase token, fetching and marking messages, saving
 * widgets, and fetching the widget credential, widget debts, widget HID data and campus lite
 * config) so that each one reports through a listener. Control passes from the caller to the
 * Cyritro token callback, then into a client, endpoint and use case built for that one call, and
 * back out through an anonymous use case listener that forwards to the caller's listener. Calls
 * share no state beyond the Context given to the constructor. Within each call, the use case
 * listener is registered before the request is started.
 */
package net.cyritro.campusdigital.domain

import android.content.Context

import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient

import net.cyritro.campusdigital.domain.data.campusliteconfig.GetCampusLiteConfigResponse
import net.cyritro.campusdigital.domain.data.campusliteconfig.toCampusLiteConfigData
import net.cyritro.campusdigital.domain.data.error.GetCampusLiteConfigError
import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError
import net.cyritro.campusdigital.domain.data.message.GetMessagesResponse
import net.cyritro.campusdigital.domain.data.widgets.PutWidgetsRequestBody
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.domain.endpoint.GetCampusLiteConfigEndpoint
import net.cyritro.campusdigital.domain.endpoint.GetMessagesEndpoint
import net.cyritro.campusdigital.domain.endpoint.GetWidgetCredentialEndpoint
import net.cyritro.campusdigital.domain.endpoint.GetWidgetDebtsEndpoint
import net.cyritro.campusdigital.domain.endpoint.GetWidgetHidEndpoint
import net.cyritro.campusdigital.domain.endpoint.MarkAsViewedEndpoint
import net.cyritro.campusdigital.domain.endpoint.PutWidgetsEndpoint
import net.cyritro.campusdigital.domain.endpoint.SendFirebaseTokenEndPoint
import net.cyritro.campusdigital.domain.listeners.GetCampusLiteConfigListener
import net.cyritro.campusdigital.domain.listeners.GetMessagesListener
import net.cyritro.campusdigital.domain.listeners.GetWidgetCredentialListener
import net.cyritro.campusdigital.domain.listeners.GetWidgetDebtsListener
import net.cyritro.campusdigital.domain.listeners.GetWidgetHidListener
import net.cyritro.campusdigital.domain.listeners.MarkAsViewedListener
import net.cyritro.campusdigital.domain.listeners.PutWidgetsListener
import net.cyritro.campusdigital.domain.listeners.SendFireBaseListener
import net.cyritro.campusdigital.domain.rest.GetCampusLiteConfigAPI
import net.cyritro.campusdigital.domain.rest.GetMessagesAPI
import net.cyritro.campusdigital.domain.rest.GetWidgetCredentialAPI
import net.cyritro.campusdigital.domain.rest.GetWidgetDebtsAPI
import net.cyritro.campusdigital.domain.rest.GetWidgetHidAPI
import net.cyritro.campusdigital.domain.rest.MarkAsViewedAPI
import net.cyritro.campusdigital.domain.rest.PutWidgetsAPI
import net.cyritro.campusdigital.domain.rest.SendFireBaseTokenAPI
import net.cyritro.campusdigital.domain.usecase.GetCampusLiteConfigUseCase
import net.cyritro.campusdigital.domain.usecase.GetMessagesUseCase
import net.cyritro.campusdigital.domain.usecase.GetWidgetCredentialUseCase
import net.cyritro.campusdigital.domain.usecase.GetWidgetDebtsUseCase
import net.cyritro.campusdigital.domain.usecase.GetWidgetHidUseCase
import net.cyritro.campusdigital.domain.usecase.MarkAsViewedUseCase
import net.cyritro.campusdigital.domain.usecase.PutWidgetsUseCase
import net.cyritro.campusdigital.domain.usecase.SendFireBaseTokenUseCase
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.view.utils.sdkManager.GetCyritroTokenUtil
import net.cyritro.campusdigitalservices.data.WidgetsData

import retrofit2.Retrofit

/**
 * Implements RetrofitApiUtil. Every method follows the same pattern: it fetches the Cyritro
 * token, builds a fresh client, endpoint and use case for that one request, and forwards the use
 * case result to the caller's listener. The token outcomes are mapped the same way everywhere:
 * success runs the request, failure becomes the error type's Unknown(), and an expired token
 * becomes LoginRequired().
 */
class RetrofitApiUtilImpl(private val mContext: Context) : RetrofitApiUtil {

    /**
     * Sends fireBaseToken together with the Cyritro token. Success and failure from the use case
     * reach the caller unchanged.
     */
    override fun sendFireBaseToken(fireBaseToken: String, listener: SendFireBaseListener) {

        // The block registers three handlers on the token util. Network objects are built only
        // inside onSuccess, so nothing is created when token retrieval fails or the token has
        // expired.
        GetCyritroTokenUtil.getCyritroTokenWithListener {
            onSuccess { cyritroToken ->
                val retrofitWithToken: Retrofit =
                    CampusDigitialRetrofitClient.getRetrofit(null, mContext)
                // The Retrofit service interface is created from the client just built, and the
                // endpoint wraps that service. None of these objects are cached, so every call
                // repeats this construction.
                val sendFireBaseTokenEndPoint =
                    SendFirebaseTokenEndPoint(retrofitWithToken.create(SendFireBaseTokenAPI::class.java))
                val sendFireBaseTokenUseCase = SendFireBaseTokenUseCase(sendFireBaseTokenEndPoint)
                // The listener goes on before sendFireBaseToken runs. If the order were swapped, a
                // result reported before registration would have nothing to forward it.
                sendFireBaseTokenUseCase.registerListener(object : SendFireBaseTokenUseCase.Listener {

                    override fun onSendFireBaseTokenStatusSuccess() {
                        listener.onSendFireBaseTokenStatusSuccess()
                    }

                    override fun onSendFireBaseStatusFailure(error: SendFireBaseTokenError) {
                        listener.onSendFireBaseStatusFailure(error)
                    }
                })

                // The Cyritro token goes first and the Firebase token second; the two are plain
                // Strings, so swapping them would still compile.
                sendFireBaseTokenUseCase.sendFireBaseToken(cyritroToken, fireBaseToken)
            }
            // The failure cause is dropped, so the caller only receives a detail-free Unknown.
            onFailure { _ ->
                listener.onSendFireBaseStatusFailure(SendFireBaseTokenError.Unknown())
            }
            onTokenExpired {
                listener.onSendFireBaseStatusFailure(SendFireBaseTokenError.LoginRequired())
            }
        }
    }

    /**
     * Fetches messages with the Cyritro token. The GetMessagesResponse reaches the caller as
     * received, with no mapping or null check here.
     */
    override fun getMessages(listener: GetMessagesListener) {

        GetCyritroTokenUtil.getCyritroTokenWithListener {

            onSuccess { cyritroToken ->
                val retrofitWithToken = CampusDigitialRetrofitClient.getRetrofit(null, mContext)
                val endPoint = GetMessagesEndpoint(retrofitWithToken.create(GetMessagesAPI::class.java))
                val getMessagesUseCase = GetMessagesUseCase(endPoint)

                // The use case and caller listeners use different method names (getMessagesSuccess
                // against onGetMessagesSuccess). This anonymous object only bridges those names
                // and passes the payload through unchanged.
                getMessagesUseCase.registerListener(object : GetMessagesUseCase.Listener {
                    override fun getMessagesSuccess(response: GetMessagesResponse) {
                        listener.onGetMessagesSuccess(response)
                    }

                    override fun getMessagesFailure(error: GetMessagesError) {
                        listener.onGetMessagesFailure(error)
                    }
                })

                // The token is the only argument. The request starts after the forwarding listener
                // is in place.
                getMessagesUseCase.getMessages(cyritroToken)
            }

            // The implicit failure argument is ignored, as in every other onFailure handler here.
            onFailure {
                listener.onGetMessagesFailure(GetMessagesError.Unknown())
            }

            onTokenExpired {
                listener.onGetMessagesFailure(GetMessagesError.LoginRequired())
            }
        }

    }

    /**
     * Asks the server to mark the item with the given id as viewed, using the same token and error
     * mapping as the other calls.
     */
    override fun markAsViewed(id: String, listener: MarkAsViewedListener) {
        GetCyritroTokenUtil.getCyritroTokenWithListener {

            onSuccess { cyritroToken ->
                val retrofitWithToken = CampusDigitialRetrofitClient.getRetrofit(null, mContext)
                val endPoint =
                    MarkAsViewedEndpoint(retrofitWithToken.create(MarkAsViewedAPI::class.java))
                val markAsViewedUseCase = MarkAsViewedUseCase(endPoint)

                markAsViewedUseCase.registerListener(object : MarkAsViewedUseCase.Listener {
                    override fun onMarkAsViewedSuccess() {
                        listener.onMarkAsViewedSuccess()
                    }

                    override fun onMarkAsViewedFailure(error: MarkAsViewedError) {
                        listener.onMarkAsViewedFailure(error)
                    }
                })

                // The use case method takes the Cyritro token first and the id second.
                markAsViewedUseCase.marAsViewed(cyritroToken, id)
            }

            onFailure {
                listener.onMarkAsViewedFailure(MarkAsViewedError.Unknown())
            }

            onTokenExpired {
                listener.onMarkAsViewedFailure(MarkAsViewedError.LoginRequired())
            }

        }
    }

    /**
     * Sends the given widget list. On success the caller gets the list the use case returns, which
     * is not necessarily the list passed in.
     */
    override fun putWidgets(
        putWidgetList: ArrayList<WidgetsData>,
        listener: PutWidgetsListener
    ) {

        GetCyritroTokenUtil.getCyritroTokenWithListener {
            onSuccess { cyritroToken ->
                val retrofitWithToken: Retrofit =
                    CampusDigitialRetrofitClient.getRetrofit(null, mContext)
                val putWidgetsEndPoint = PutWidgetsEndpoint(
                    retrofitWithToken.create(PutWidgetsAPI::class.java)
                )
                // Using also registers the forwarding listener before the use case is assigned, so
                // the variable never holds a use case that has no listener.
                val putWidgetsUseCase = PutWidgetsUseCase(putWidgetsEndPoint).also {
                    it.registerListener(object : PutWidgetsUseCase.Listener {
                        // When the returned list is null, the caller's listener gets a failure
                        // instead of a success.
                        override fun onPutWidgetsStatusSuccess(widgetsList: ArrayList<WidgetsData>?) {
                            widgetsList?.let { listener.onPutWidgetsStatusSuccess(widgetsList) }
                                ?: run {
                                    listener.onPutWidgetsStatusFailure(PutWidgetsError.Unknown())
                                }
                        }

                        override fun onPutWidgetsStatusFailure(error: PutWidgetsError) {
                            listener.onPutWidgetsStatusFailure(error)
                        }
                    })
                }
                // The request body is built from putWidgetList only after a token is obtained, so
                // on token failure or expiry the list is never converted.
                val requestBody = PutWidgetsRequestBody.createRequestBody(putWidgetList)
                // The token and the prepared body are passed separately; the body does not contain
                // the token.
                putWidgetsUseCase.putWidgets(cyritroToken, requestBody)
            }
            onFailure {
                listener.onPutWidgetsStatusFailure(PutWidgetsError.Unknown())
            }
            onTokenExpired {
                listener.onPutWidgetsStatusFailure(PutWidgetsError.LoginRequired())
            }
        }
    }

    /**
     * Fetches the widget credential. A missing body and a token failure both surface as
     * GetWidgetCredentialError.Unknown, but they are built with different arguments.
     */
    override fun getWidgetCredential(listener: GetWidgetCredentialListener) {

        GetCyritroTokenUtil.getCyritroTokenWithListener {
            onSuccess { cyritroToken ->

                val retrofitWithToken: Retrofit =
                    CampusDigitialRetrofitClient.getRetrofit(null, mContext)
                val getWidgetCredentialEndpoint = GetWidgetCredentialEndpoint(
                    retrofitWithToken.create(GetWidgetCredentialAPI::class.java)
                )
                val getWidgetCredentialUseCase =
                    GetWidgetCredentialUseCase(getWidgetCredentialEndpoint).also {
                        it.registerListener(object : GetWidgetCredentialUseCase.Listener {
                            // A null credential is turned into a failure, so the caller's success
                            // callback always gets a non-null WidgetsCredential.
                            override fun onGetWidgetsCredentialSuccess(widgetsCredential: WidgetsCredential?) {
                                widgetsCredential?.let {
                                    listener.onGetWidgetCredentialStatusSuccess(
                                        widgetsCredential
                                    )
                                }
                                    ?: run {
                                        // This Unknown gets -1 and a one-space message, while the
                                        // onFailure branch below uses the no-argument form. A
                                        // caller can only tell the two cases apart by those
                                        // fields.
                                        listener.onGetWidgetCredentialFailure(
                                            GetWidgetCredentialError.Unknown(-1, " ")
                                        )
                                    }
                            }

                            override fun onGetWidgetsCredentialFailure(error: GetWidgetCredentialError) {
                                listener.onGetWidgetCredentialFailure(error)
                            }
                        })
                    }
                // The request is started last, after the use case is fully wired.
                getWidgetCredentialUseCase.getWidgetCredential(cyritroToken)

            }
            // Reached when the token util reports a failure; no request is sent.
            onFailure {
                listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.Unknown())
            }
            onTokenExpired {
                listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.LoginRequired())
            }
        }
    }

    /**
     * Fetches widget debts and follows the same null-to-failure rule as the credential call.
     */
    override fun getWidgetDebts(listener: GetWidgetDebtsListener) {
        GetCyritroTokenUtil.getCyritroTokenWithListener {
            onSuccess { cyritroToken ->
                val retrofitWithToken: Retrofit =
                    CampusDigitialRetrofitClient.getRetrofit(null, mContext)
                val getWidgetDebtsEndPoint = GetWidgetDebtsEndpoint(
                    retrofitWithToken.create(GetWidgetDebtsAPI::class.java)
                )
                val getWidgetDebtsUseCase = GetWidgetDebtsUseCase(getWidgetDebtsEndPoint).also {
                    it.registerListener(object : GetWidgetDebtsUseCase.Listener {
                        // A null WidgetsDebtsData becomes GetWidgetDebtsError.Unknown(-1, " "), so
                        // onGetWidgetDebtsStatusSuccess never receives null from this method.
                        override fun onGetWidgetsDebtsSuccess(widgetsDebtsData: WidgetsDebtsData?) {
                            widgetsDebtsData?.let {
                                listener.onGetWidgetDebtsStatusSuccess(widgetsDebtsData)
                            }
                                ?: run {
                                    listener.onGetWidgetDebtsFailure(
                                        GetWidgetDebtsError.Unknown(-1, " ")
                                    )
                                }
                        }

                        override fun onGetWidgetsDebtsFailure(error: GetWidgetDebtsError) {
                            listener.onGetWidgetDebtsFailure(error)
                        }
                    })
                }

                // Starts the debts request with only the Cyritro token.
                getWidgetDebtsUseCase.getWidgetDebts(cyritroToken)

            }
            onFailure {
                listener.onGetWidgetDebtsFailure(GetWidgetDebtsError.Unknown())
            }
            onTokenExpired {
                listener.onGetWidgetDebtsFailure(GetWidgetDebtsError.LoginRequired())
            }
        }
    }

    /**
     * Fetches widget HID data with the same shape and null handling as the debts call.
     */
    override fun getWidgetHid(listener: GetWidgetHidListener) {
        GetCyritroTokenUtil.getCyritroTokenWithListener {
            onSuccess { cyritroToken ->
                val retrofitWithToken: Retrofit =
                    CampusDigitialRetrofitClient.getRetrofit(null, mContext)
                val getWidgetHidEndPoint =
                    GetWidgetHidEndpoint(retrofitWithToken.create(GetWidgetHidAPI::class.java))
                val getWidgetHidUseCase = GetWidgetHidUseCase(getWidgetHidEndPoint).also {
                    it.registerListener(object : GetWidgetHidUseCase.Listener {
                        // Example: a success callback carrying null reaches the caller as
                        // onGetWidgetHidFailure with Unknown(-1, " "), not as a success.
                        override fun onGetWidgetsHidSuccess(widgetsHidData: WidgetsHidData?) {
                            widgetsHidData?.let {
                                listener.onGetWidgetHidStatusSuccess(widgetsHidData)
                            }
                                ?: run {
                                    listener.onGetWidgetHidFailure(
                                        GetWidgetHidError.Unknown(-1, " ")
                                    )
                                }
                        }

                        override fun onGetWidgetsHidFailure(error: GetWidgetHidError) {
                            listener.onGetWidgetHidFailure(error)
                        }
                    })

                }
                // Starts the HID request only once the listener registered in also is in place.
                getWidgetHidUseCase.getWidgetHid(cyritroToken)

            }
            onFailure {
                listener.onGetWidgetHidFailure(GetWidgetHidError.Unknown())
            }
            onTokenExpired {
                listener.onGetWidgetHidFailure(GetWidgetHidError.LoginRequired())
            }
        }
    }

    /**
     * Fetches the campus lite config. It is the only method in this class that transforms the
     * success payload before handing it to the caller.
     */
    override fun getCampusLiteConfig(listener: GetCampusLiteConfigListener) {
        GetCyritroTokenUtil.getCyritroTokenWithListener {
            onSuccess { cyritroToken ->
                val retrofitWithToken: Retrofit =
                    CampusDigitialRetrofitClient.getRetrofit(null, mContext)
                val getCampusLiteConfigEndPoint =
                    GetCampusLiteConfigEndpoint(retrofitWithToken.create(GetCampusLiteConfigAPI::class.java))
                val getCampusLiteConfigUseCase =
                    GetCampusLiteConfigUseCase(getCampusLiteConfigEndPoint).also {
                        it.registerListener(object : GetCampusLiteConfigUseCase.Listener {
                            // A non-null response is mapped with toCampusLiteConfigData, so the
                            // caller receives the converted config data rather than the raw
                            // GetCampusLiteConfigResponse.
                            override fun onGetCampusLiteConfigSuccess(response: GetCampusLiteConfigResponse?) {
                                response?.let {
                                    listener.onGetCampusLiteConfigSuccess(it.toCampusLiteConfigData())
                                } ?: run {
                                    // A null response becomes Unknown with -1 and the message
                                    // "Empty response", unlike the one-space message used by the
                                    // widget calls.
                                    listener.onGetCampusLiteConfigFailure(
                                        GetCampusLiteConfigError.Unknown(-1, "Empty response")
                                    )
                                }
                            }

                            override fun onGetCampusLiteConfigFailure(error: GetCampusLiteConfigError) {
                                listener.onGetCampusLiteConfigFailure(error)
                            }
                        })

                    }
                // Starts the config request with the Cyritro token after wiring.
                getCampusLiteConfigUseCase.getCampusLiteConfig(cyritroToken)

            }
            // Token failure produces the no-argument Unknown, so it can be told apart from the
            // "Empty response" case by its fields.
            onFailure {
                listener.onGetCampusLiteConfigFailure(GetCampusLiteConfigError.Unknown())
            }
            // An expired token is reported as LoginRequired, and no config request is made.
            onTokenExpired {
                listener.onGetCampusLiteConfigFailure(GetCampusLiteConfigError.LoginRequired())
            }
        }
    }

}
