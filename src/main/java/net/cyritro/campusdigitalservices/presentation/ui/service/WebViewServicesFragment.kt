package net.cyritro.campusdigitalservices.presentation.ui.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs

import com.cyritro.campusdigitaluiresources.view.cdwebview.CampusDigitalWebView
import com.cyritro.campusdigitaluiresources.view.cdwebview.CampusDigitalWebViewClientManager

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceEventBus
import net.cyritro.campusdigitalservices.utils.SessionUtils

/**
 * Fragment extending CampusDigitalWebView that passes all navigation arguments to it
 */
class WebViewServicesFragment : CampusDigitalWebView() {

    /**
     * Check if serviceData needs InjectScripts
     */
    private var hasInject: Boolean = false

    /**
     * Check if serviceData needs POST HEADERS
     */
    private var hasHeadersGet: Boolean = false

    /**
     * Url to redirectt after authorize OAuth2 Cookie
     *
     */
    private var redirectUrl: String? = null

    /**
     * Title from serviceData
     */
    private var title: String? = ""

    /**
     * Security Cookie Auth for the server
     */
    private var segurity: String? = null

    /**
     * Token data for the server
     */
    private var token: String? = null

    /**
     * Auth url to get authorization code to server
     */
    private var authUrl: String? = null

    /**
     * The expiration time of the entityToken
     */
    private var accessTokenExpiration: Long = 0

    /**
     * Obtenemos los args del SafeArgs en una propiedad args
     */
    private val args: WebViewServicesFragmentArgs by navArgs()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read and handed to the base class before super.onCreate runs, so they are
        // set when the base onCreate executes.
        super.setNavigationBackFromWebView(ServiceEventBus.navigationBackFromWebView)
        getData()
        putArguments(
            hasHeadersGet = hasHeadersGet,
            hasInject = hasInject,
            title = this.title,
            token = token,
            authUrl = authUrl,
            redirectUrl = redirectUrl,
            security = segurity,
            apikey = null,
            accessTokenExpiration = accessTokenExpiration
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.template_background_color
            )
        )
        return view
    }


    /**
     * Set WebViewClient into de WebView and pass arguments af hasInject and segurity into Custom WebViewClient
     */
    override fun webViewSettings() {
        super.webViewSettings()

        // Built from values set in getData, so the client sees the injection flag, security cookie
        // and redirect URL of this service.
        mWebViewClient = CampusDigitalWebViewClientManager(hasInject, segurity, redirectUrl)

        // Throws if the manager is not a WebViewClient.
        webView.webViewClient = mWebViewClient as WebViewClient
    }

    override fun onResume() {
        super.onResume()
        // An expiration of 0 skips the check. Only services with injected scripts or header
        // requests report expiry. The report is a 401 EntityTokenExpired and is silently dropped
        // when no error listener is saved.
        if(accessTokenExpiration > 0){
            if(hasInject || hasHeadersGet){
                if (SessionUtils.isTokenExpired(accessTokenExpiration))
                    ServiceEventBus.serviceErrorListener?.onGetWidgetWebAuthDataError(
                        GetWidgetWebAuthDataError.EntityTokenExpired(401, "entityToken expired")
                    )
            }
        }
    }

    /**
     * Obtain all arguments and use it to load the webview
     */
    private fun getData() {
        hasInject = args.keyhasinject
        hasHeadersGet = args.keyhasheadersget
        redirectUrl = args.keyxcdredirecturl
        // A null title becomes an empty string, so title is never null after this.
        title = args.argTitle.orEmpty()
        segurity = args.keyxcdsecurity
        token = args.keyxcdtoken
        authUrl = args.keyxauthurl
        accessTokenExpiration = args.keyaccessTokenExpiration
    }
}
