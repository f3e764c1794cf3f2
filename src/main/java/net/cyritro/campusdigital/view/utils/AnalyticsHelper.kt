/*
 * Sends analytics events for first open, screen views, widget taps, access-control results and
 * notification taps through the analytics library's singleton. The companion object holds one
 * helper instance that initAnalytics must assign before any send method runs. Each event method
 * builds a map of string parameters and passes it to one of two paths. sendEventWithOutToken sends
 * with a null token and drops errors. sendEventWithToken first fetches a token in an IO coroutine
 * and reports an expired session or a retryable failure through the optional
 * NavigationToErrorFragment.
 */
package net.cyritro.campusdigital.view.utils

import android.app.Application
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.BuildConfig
import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigital.models.MessageLegalTermsType
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.activityLifecycle.CheckAccessTokenStatusManager
import net.cyritro.campusdigital.view.utils.sdkManager.GetCyritroTokenUtil
import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalservices.data.WidgetsData

class AnalyticsHelper(private val application: Application) {

    companion object {

        private const val ENTITY_ID = BuildConfig.ENTITY_ID
        private const val ENTITY_NAME = BuildConfig.NAME
        /**
         * The same key tags the retry window shown on token failure and is dismissed on token
         * success, so a later successful send closes a window left by an earlier failure.
         */
        private const val CHECK_CYRITRO_TOKEN_KEY = "CheckCyritroTokenKEY"

        const val EVENT_SESSION_EXPIRED = "campusapp_session_expired"

        private const val EVENT_WIDGET_CLICKED = "widget_tap"
        private const val PARAM_SERVICE_NAME = "serviceName"
        private const val PARAM_NAME = "name"
        private const val PARAM_WIDGET_ID = "widgetId"
        private const val PARAM_WIDGET_ORDER = "widgetOrder"
        private const val PARAM_WIDGET_SIZE = "widgetSize"

        private const val EVENT_ACCESS_CONTROL_RESULT = "access_control_result"
        private const val PARAM_PROVIDER = "provider"
        private const val PARAM_CACHE = "cache"
        private const val PARAM_RESULT = "result"

        private const val EVENT_NOTIFICATION_PUSH_TAP = "notification_push_tap"
        private const val EVENT_NOTIFICATION_DETAIL_TAP = "notification_detail_tap"
        private const val EVENT_NOTIFICATION_LINK_TAP = "notification_link_tap"
        private const val PARAM_NOTIFICATION_ID = "notificationId"
        private const val PARAM_NOTIFICATION_NAME = "notificationName"
        private const val PARAM_SANTANDER_BENEFIT = "santanderBenefit"
        private const val PARAM_ORIGIN = "origin"
        private const val PARAM_DETAIL = "detail"
        private const val PARAM_LIST = "list"
        private const val PARAM_HIGHLIGHTED = "highlighted"

        /**
         * Assigned only by initAnalytics; any companion send method called before it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var analyticsHelper: AnalyticsHelper

        /**
         * The helper is assigned before the library is initialised, so both must happen, in this
         * call, before any event is sent.
         */
        fun initAnalytics(application: Application) {
            analyticsHelper = AnalyticsHelper(application)
            CampusDigitalAnalyticsAPI.init(application, ENTITY_ID, ENTITY_NAME)
        }

        fun sendEventFirstOpen() {
            // Only the time of day in HH:mm:ss is recorded, with no date, formatted in the
            // device's default locale.
            val currentTime = analyticsHelper.getCurrentTime()
            analyticsHelper.sendEventWithOutToken(
                "campusapp_first_open",
                mapOf("firstOpenTime" to currentTime)
            )
        }

        fun sendEventScreenName(screenName: String, navigationToErrorFragment: NavigationToErrorFragment? = null) {
            // While the flag is set, the screen view is dropped, not queued for later.
            if (CheckAccessTokenStatusManager.isCheckingAccessTokenActivityPresent) {
                // se ignora mientras se comprueba el token de acceso
                return
            }
            // ScreenViewName decides, from the screen name and the application, which screens are
            // reported without a token.
            if (analyticsHelper.isInScreenWithOutToken(screenName)) {
                analyticsHelper.sendEventWithOutToken(
                    "campusapp_screen_view",
                    mapOf("screenName" to screenName)
                )
            } else {
                analyticsHelper.sendEventWithToken(
                    "campusapp_screen_view",
                    mapOf("screenName" to screenName),
                    navigationToErrorFragment
                )
            }
        }

        fun sendEventWidgetTap(key: String, navigationToErrorFragment: NavigationToErrorFragment) {
            // An unknown key yields null, so nothing is sent and no error is shown.
            WidgetListInstance.getWidgetByKey(key)?.let { widget ->
                val data = generateParams(widget)
                analyticsHelper.sendEventWithToken(
                    EVENT_WIDGET_CLICKED,
                    data,
                    navigationToErrorFragment
                )
            }

        }

        fun sendEventAccessControlResult(
            provider: AccessVendor,
            result: Result,
            cache: Boolean?
        ) {
            // Example: Hid with NFC gives provider "hid" and result "nfc". Locale.ROOT keeps the
            // lowercasing independent of the device language.
            var data = mapOf(
                PARAM_PROVIDER to provider.toString().lowercase(Locale.ROOT),
                PARAM_RESULT to result.toString().lowercase(Locale.ROOT),
            )
            // A null cache omits the key entirely, while true or false is sent as the string
            // "true" or "false".
            cache?.let {
                data = data.plus(Pair(PARAM_CACHE, it.toString()))
            }
            // No NavigationToErrorFragment is passed, so token failures or access-denied replies
            // for this event show no window.
            analyticsHelper.sendEventWithToken(
                EVENT_ACCESS_CONTROL_RESULT,
                data,
            )

        }

        /**
         * Only order is converted; the other widget fields are placed in the map as they are.
         */
        private fun generateParams(widget: WidgetsData): Map<String, String> {
            return mapOf(
                PARAM_SERVICE_NAME to widget.serviceName,
                PARAM_NAME to widget.name,
                PARAM_WIDGET_ID to widget.key,
                PARAM_WIDGET_ORDER to widget.order.toString(),
                PARAM_WIDGET_SIZE to widget.size
            )
        }

        fun sendEventNotifications(
            messageModel: MessageModel,
            typeEvent: NotificationTypeEvent,
            fromList: Boolean,
            navigationToErrorFragment: NavigationToErrorFragment
        ) {

            // Mutable so that the origin entry can be added below for link taps. The benefit flag
            // is "true" whenever the legal terms type is anything other than ENTITY.
            val data = mutableMapOf(
                PARAM_NOTIFICATION_ID to messageModel.id,
                PARAM_NOTIFICATION_NAME to messageModel.notification.title,
                PARAM_SANTANDER_BENEFIT to (messageModel.messageLegalTermsType != MessageLegalTermsType.ENTITY).toString(),
            )

            val eventName = when (typeEvent) {
                NotificationTypeEvent.Push -> EVENT_NOTIFICATION_PUSH_TAP
                NotificationTypeEvent.Detail -> EVENT_NOTIFICATION_DETAIL_TAP
                NotificationTypeEvent.Link -> EVENT_NOTIFICATION_LINK_TAP
            }
            // Only link taps carry an origin, and Push and Detail events never do. For example, a
            // link tapped with fromList true gets origin "list", and with fromList false it gets
            // "detail".
            if (eventName == EVENT_NOTIFICATION_LINK_TAP)
                if (fromList) {
                    data[PARAM_ORIGIN] = PARAM_LIST
                } else {
                    data[PARAM_ORIGIN] = PARAM_DETAIL
                }

            analyticsHelper.sendEventWithToken(
                eventName,
                data,
                navigationToErrorFragment
            )
        }

    }

    /**
     * Constant names are lowercased into the provider parameter, so renaming a constant changes
     * the value that is reported.
     */
    enum class AccessVendor() {
        Salto,
        Hid,
        Inova
    }

    /**
     * Lowercased into the result parameter, so Success is reported as "success".
     */
    enum class Result {
        Success,
        Failed,
        NFC
    }

    /**
     * Selects the event name in sendEventNotifications, one event per constant.
     */
    enum class NotificationTypeEvent {
        Push,
        Detail,
        Link
    }


    /**
     * When getInstance yields null, the safe call skips the event silently. Send errors are
     * ignored here.
     */
    fun sendEventWithOutToken(eventName: String, mapParams: Map<String, String>) {
        CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(null, eventName, mapParams,
            object : SendEventListener {
                override fun onError(error: SendEventError) {
                    // los errores se ignoran
                }
            })
    }

    fun sendEventWithToken(
        eventName: String,
        mapParams: Map<String, String>,
        navigationToErrorFragment: NavigationToErrorFragment? = null
    ) {

        // Declared before launch so the success callback can refer to its own job and register
        // cleanup on it.
        var job: Job? = null
        // A new scope is created on every call, and each exit path below cancels it so it does not
        // outlive the send.
        val scope = CoroutineScope(Dispatchers.IO)

        job = scope.launch {

            // Exactly one of the three callbacks is expected to run. Success first clears any
            // retry window for this key and then sends the event with the fetched token.
            GetCyritroTokenUtil.getCyritroTokenWithFlow(
                onSuccessNavigation = { token ->
                    navigationToErrorFragment?.dismissErrorWindows(CHECK_CYRITRO_TOKEN_KEY)
                    CampusDigitalAnalyticsAPI
                        .getInstance()
                        ?.sendEvent(token, eventName, mapParams,
                            object : SendEventListener {
                                override fun onError(error: SendEventError) {
                                    // Only AccessDenied shows the session-expired window. Every
                                    // other send error is ignored.
                                    if (error is SendEventError.AccessDenied) {
                                        navigationToErrorFragment?.showErrorWindow(
                                            ErrorAction.createActionWithSessionExpired()
                                        )
                                    }
                                }
                            })

                    job?.let {
                        // Once the launched job completes, the scope is cancelled as well.
                        it.invokeOnCompletion {
                            job?.cancel()
                            scope.cancel()
                        }
                    }
                },
                onTokenExpired = {
                    navigationToErrorFragment?.showErrorWindow(
                        ErrorAction.createActionWithSessionExpired()
                    )
                    this@launch.cancel()
                    scope.cancel()
                },
                onFailure = { error ->
                    navigationToErrorFragment?.showErrorWindow(
                        ErrorAction.createActionWithRetryNoBlock(
                            false,
                            CHECK_CYRITRO_TOKEN_KEY,
                            error.body
                        ) {
                            // A retry re-enters the whole flow with the same arguments, creating a
                            // new scope and fetching the token again.
                            sendEventWithToken(eventName, mapParams, navigationToErrorFragment)
                        }
                    )
                    this@launch.cancel()
                    scope.cancel()
                }
            )
        }

    }

    /**
     * Public because the companion object decides through it which send path a screen view takes.
     */
    fun isInScreenWithOutToken(screenName: String): Boolean =
        ScreenViewName.isInScreenWithOutToken(screenName, application)

    /**
     * A new SimpleDateFormat is created on each call, so no formatter instance is shared between
     * threads.
     */
    private fun getCurrentTime(): String {
        val currentTime = Calendar.getInstance().time
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return formatter.format(currentTime)
    }

}
