/*
 * Hosts a WebView inside a fragment. It reads the start URL, auth headers, title and flags from
 * its arguments once in onCreate, then builds and loads a fresh WebView once the view exists.
 * Arguments must therefore be set through newInstance or putArguments before the fragment is
 * created. When needSaveWebView is on, a navigation to or from a URL matched by
 * CampusDigitalWebViewCaches builds a new WebView and pushes it onto the shared cache deque, and
 * back navigation unwinds that deque. The header's back button and the back-key listener on the
 * root view and the WebView share one rule: stay inside the fragment while possible, otherwise
 * leave through navigation or the activity.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.cyritro.campusdigitaluiresources.databinding.CampusDigitalWebViewFragmentBinding
import com.cyritro.campusdigitaluiresources.view.cdwebview.CampusDigitalWebViewLoadUrl.checkHeader
import com.cyritro.campusdigitaluiresources.view.cdwebview.CampusDigitalWebViewLoadUrl.loadUrlWithCheck
import com.cyritro.campusdigitaluiresources.utils.SessionUtils
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener

open class CampusDigitalWebView : Fragment() {

    /**
     * When true, WebViews are kept in the shared cache so back can return to an earlier WebView;
     * it must be set before onViewCreated, since createWebView and initWebViewConfig read it
     * there.
     */
    private var needSaveWebView = false

    private lateinit var binding: CampusDigitalWebViewFragmentBinding
    /**
     * The WebView on screen; it is not set until onViewCreated, and createWebView and
     * changeToLastWebView reassign it.
     */
    lateinit var webView: WebView
    /**
     * Assigned in webViewSettings, which initWebViewConfig runs before it installs the override
     * listener, so the listener lands on the client of the newest WebView.
     */
    lateinit var mWebViewClient: CampusDigitalWebViewClientManagerBase

    /**
     * URL the next createWebView will load; it is updated on each intercepted navigation so a
     * rebuilt WebView opens the requested page rather than the initial one.
     */
    private var currentUrl: String? = null
    private var redirectUrl: String? = null
    private var token: String? = null
    private var authUrl: String? = null
    private var jwe: String? = null
    private var title: String = ""
    private var apikey: String? = null
    private var hasInject: Boolean = false
    private var hasHeadersGet: Boolean = false
    private var initUrl: String? = null
    private var accessTokenExpiration: Long? = null
    /**
     * Extra request headers, filled once in getBundleArguments and sent only when hasHeadersGet is
     * true.
     */
    private val headers: MutableMap<String, String> = mutableMapOf()

    var navigation: NavigationBackFromWebView? = null

    private val fileChooserHelper: FileChooserHelper by lazy { FileChooserHelper(this) }

    fun setNavigationBackFromWebView(navigationBackFromWebView: NavigationBackFromWebView?) {
        this.navigation = navigationBackFromWebView
    }

    /**
     * Configures this instance in place and returns it; only ARG_URL is set, so the flags read
     * false and manageNavigation loads that URL directly.
     */
    fun newInstance(url: String, navigationBackFromWebView: NavigationBackFromWebView?): CampusDigitalWebView {
        this.setNavigationBackFromWebView(navigationBackFromWebView)
        val arguments = Bundle()
        arguments.putString(ARG_URL, url)
        setArguments(arguments)
        return this
    }

    /**
     * Stores auth fields without a plain URL, so currentUrl starts null and manageNavigation picks
     * authUrl or redirectUrl from the flags.
     */
    fun newInstance(
        hasHeadersGet: Boolean,
        hasInject: Boolean,
        title: String?,
        token: String?,
        authUrl: String?,
        redirectUrl: String?,
        security: String?,
        apikey: String?,
        accessTokenExpiration: Long?
    ): CampusDigitalWebView {
        putArguments(
            hasHeadersGet,
            hasInject,
            title,
            token,
            authUrl,
            redirectUrl,
            security,
            apikey,
            accessTokenExpiration
        )
        return this
    }

    fun setNeedSaveWebView(needSaveWebView: Boolean) {
        this.needSaveWebView = needSaveWebView
    }

    /**
     * Replaces the whole arguments bundle, so an ARG_URL set earlier by the other newInstance is
     * dropped.
     */
    fun putArguments(
        hasHeadersGet: Boolean,
        hasInject: Boolean,
        title: String?,
        token: String?,
        authUrl: String?,
        redirectUrl: String?,
        security: String?,
        apikey: String?,
        accessTokenExpiration: Long?,
    ) {
        val bundle = Bundle()
        bundle.putSerializable(KEY_HAS_HEADERS_GET, hasHeadersGet)
        bundle.putSerializable(KEY_HAS_INJECT, hasInject)
        bundle.putSerializable(WEB_VIEW_TITLE, title)
        bundle.putSerializable(KEY_X_CD_TOKEN, token)
        bundle.putSerializable(KEY_X_AUTH_URL, authUrl)
        bundle.putSerializable(KEY_X_CD_REDIRECT_URL, redirectUrl)
        bundle.putSerializable(KEY_X_CD_SECURITY, security)
        bundle.putSerializable(KEY_X_API_KEY, apikey)
        bundle.putSerializable(KEY_TOKEN_EXPIRATION, accessTokenExpiration)
        arguments = bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileChooserHelper.setupLaunchersInOnCreate()
        getBundleArguments()
        // Null for the auth overload, which lets manageNavigation fall back to authUrl or
        // redirectUrl.
        currentUrl = initUrl
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CampusDigitalWebViewFragmentBinding.inflate(inflater)
        val viewRoot = binding.root
        // The root must be focusable in touch mode to hold focus and receive the back key through
        // backKeyListener.
        viewRoot.isFocusableInTouchMode = true
        viewRoot.requestFocus()
        viewRoot.setOnKeyListener(backKeyListener)
        return viewRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createWebView()
    }

    /**
     * Order matters: webViewSettings creates mWebViewClient and manageNavigation starts the load
     * before the override listener is set on that client.
     */
    private fun initWebViewConfig() {
        webView.setOnKeyListener(backKeyListener)
        configureHeader()
        webViewSettings()
        manageNavigation()
        if (needSaveWebView) {
            // For each navigation, if the page being left or the requested page matches a saved
            // pattern, the listener records the URL, builds a new WebView that loads it, and
            // returns true so the old one does not load it; otherwise it records the URL and lets
            // the current WebView load. Example: leaving a matched page for any URL opens the
            // destination in a fresh cached WebView, so back later returns to the matched page's
            // WebView.
            mWebViewClient.setShouldOverrideUrlLoading(object :
                CampusDigitalWebViewClientManagerBase.WebViewOverrideUrlLoading {
                override fun onOverrideUrlLoadingWithCheck(urlRequest: String?): Boolean {
                    if (CampusDigitalWebViewCaches.isContainedInUrlToSaved(currentUrl)) {
                        currentUrl = urlRequest
                        createWebView()
                        return true
                    } else if (CampusDigitalWebViewCaches.isContainedInUrlToSaved(urlRequest)) {
                        currentUrl = urlRequest
                        createWebView()
                        return true
                    }
                    currentUrl = urlRequest
                    return false
                }
            })
        }
    }

    /**
     * Replaces the container's child with a new WebView; with saving on, the new one goes to the
     * front of the cache, so the front of the deque is the one displayed.
     */
    private fun createWebView() {
        binding.templateBaseWebView.removeAllViews()
        val webView = WebView(requireContext())
        binding.templateBaseWebView.addView(webView)
        if (needSaveWebView) {
            CampusDigitalWebViewCaches.webViewCache.addFirst(webView)
        }
        this.webView = webView
        initWebViewConfig()
        // Focus is requested again on the root so the back key keeps reaching backKeyListener
        // after the WebView swap.
        val viewRoot = binding.root
        viewRoot.isFocusableInTouchMode = true
        viewRoot.requestFocus()
        viewRoot.setOnKeyListener(backKeyListener)
    }


    /**
     * Open so subclasses can supply these values differently. Content-Type is put into headers
     * unconditionally; token, redirect URL and security values become headers only when non-null,
     * and apikey is stored but not added to headers.
     */
    open fun getBundleArguments() {
        headers["Content-Type"] = "application/json"
        initUrl = getUrl()
        redirectUrl = getRedirectUrl()
        authUrl = getAuthUrl()
        hasHeadersGet = getHasHeadersGet()
        token = getToken()

        token?.let { headers["X-CD-TOKEN"] = it }
        redirectUrl?.let { headers["X-CD-REDIRECT-URL"] = it }
        jwe = getSecurity()
        jwe?.let { headers["X-CD-SECURITY"] = it }

        this.title = getTitle() ?: ""

        this.apikey = getApikey()
        this.hasInject = getHasInject()

        this.accessTokenExpiration = getAccessTokenExpiration()
    }

    open fun manageNavigation() {
        // An existing currentUrl wins; otherwise authUrl is used when either flag is set, else
        // redirectUrl. Example: hasInject true and hasHeadersGet false loads authUrl without the
        // headers, since headers are passed only when hasHeadersGet is true.
        val viewUrl = currentUrl ?: if (hasHeadersGet || hasInject) {
            authUrl
        } else {
            redirectUrl
        }
        // Stored so the override listener compares against the page actually loaded.
        currentUrl = viewUrl
        if (viewUrl != null) {
            webView.loadUrlWithCheck(
                viewUrl,
                if (hasHeadersGet) headers else null
            )
        }
    }

    /**
     * Back first tries WebView history or the cache and leaves only when webViewGoBack returns
     * false; Close leaves at once. Both fall back to the activity's back press when navigation is
     * null.
     */
    open fun configureHeader() {
        binding.templateBaseWebViewHeader.configure(title, object : CampusDigitalHeaderListener {
            override fun onClickBack() {
                if (!webViewGoBack()) {
                    navigation?.backFromWebView(this@CampusDigitalWebView)
                        ?: requireActivity().onBackPressed()
                }
            }

            override fun onClickClose() {
                navigation?.backFromWebView(this@CampusDigitalWebView)
                    ?: requireActivity().onBackPressed()
            }
        }, null, true)
    }

    /**
     * Open for subclasses; each call creates a new client, which matters because createWebView
     * reruns this for every new WebView.
     */
    open fun webViewSettings() {
        val webSettings = webView.settings
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.allowFileAccess = false
        webSettings.setGeolocationEnabled(false)
        // Pages are always fetched from the network rather than the HTTP cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        // Downloads go to checkHeader with the MIME type, Content-Disposition and URL; the user
        // agent and length are not used.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            webView.checkHeader(mimetype, contentDisposition, url)
        }

        webView.webChromeClient = CampusDigitalWebViewChromeClientManager(fileChooserHelper)
        mWebViewClient = CampusDigitalWebViewClientManagerBase()
        webView.webViewClient = mWebViewClient

        // Page JavaScript reaches CampusDigitalWebAppInterface under the global name
        // CampusDigitalWebview.
        webView.addJavascriptInterface(CampusDigitalWebAppInterface(requireContext()), "CampusDigitalWebview")
    }

    /**
     * Acts only on ACTION_DOWN of the back key and consumes it whether or not anything was left to
     * go back to; the up event and other keys return false and pass on.
     */
    private val backKeyListener = View.OnKeyListener { _, keyCode, keyEvent ->
        if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!webViewGoBack()) {
                navigation?.backFromWebView(this@CampusDigitalWebView)
                    ?: requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            return@OnKeyListener true
        }
        return@OnKeyListener false
    }

    /**
     * Returns true when back was handled inside the fragment. Without saving, only the WebView's
     * own history counts. With saving, history comes first, then earlier cached WebViews; when at
     * most one remains, the cache is emptied and false lets the caller leave. Example: three
     * cached WebViews and no history swap to the second and return true.
     */
    fun webViewGoBack(): Boolean {
        when (needSaveWebView) {
            false -> {
                if (webView.canGoBack()) {
                    webView.goBack()
                    return true
                }
                return false
            }

            true -> {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else if (CampusDigitalWebViewCaches.webViewCache.size <= 1) {
                    CampusDigitalWebViewCaches.webViewCache.clear()
                    return false
                } else {
                    changeToLastWebView()
                }
                return true
            }
        }
    }

    /**
     * Pops and destroys the displayed WebView at the front, then shows the next one with its page
     * still loaded, refreshing currentUrl from it so later override checks compare against that
     * page.
     */
    private fun changeToLastWebView() {
        binding.templateBaseWebView.removeAllViews()
        CampusDigitalWebViewCaches.webViewCache.removeFirst().destroy()
        if (CampusDigitalWebViewCaches.webViewCache.isNotEmpty()) {
            webView = CampusDigitalWebViewCaches.webViewCache.first()
            currentUrl = webView.url
            binding.templateBaseWebView.addView(webView)
        }
    }

    /**
     * Deletes all WebStorage data before blanking and destroying the current WebView.
     */
    override fun onDestroyView() {
        WebStorage.getInstance().deleteAllData()
        webView.apply {
            clearHistory()
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            stopLoading()
            webChromeClient = null
            destroy()
        }
        val wvClient = mWebViewClient
        if (wvClient is CampusDigitalWebViewClientManager) {
            wvClient.clearLocalStorage(webView)
        }
        // The current WebView is excluded because it was destroyed above; the shared cache is then
        // emptied so no WebView outlives this view.
        CampusDigitalWebViewCaches.webViewCache.filter { it !== webView }.forEach { it.destroy() }
        CampusDigitalWebViewCaches.webViewCache.clear()
        super.onDestroyView()
    }

    /**
     * False when no expiration was passed or neither flag is set; otherwise SessionUtils decides
     * from the stored value.
     */
    fun isTokenExpired(): Boolean {
        return accessTokenExpiration?.let { (hasInject || hasHeadersGet) && SessionUtils.isTokenExpired(it) } ?: false
    }

    //---Getters---//
    private fun getHasHeadersGet(): Boolean {
        // A missing bundle or key yields false.
        return this.arguments?.getBoolean(KEY_HAS_HEADERS_GET, false) ?: false
    }

    private fun getHasInject(): Boolean {
        return this.arguments?.getBoolean(KEY_HAS_INJECT, false) ?: false
    }

    private fun getAuthUrl(): String? {
        return this.arguments?.getSerializable(KEY_X_AUTH_URL) as String?
    }

    private fun getToken(): String? {
        return this.arguments?.getSerializable(KEY_X_CD_TOKEN) as String?
    }

    private fun getRedirectUrl(): String? {
        return this.arguments?.getSerializable(KEY_X_CD_REDIRECT_URL) as String?
    }

    private fun getSecurity(): String? {
        return this.arguments?.getSerializable(KEY_X_CD_SECURITY) as String?
    }

    private fun getTitle(): String? {
        return this.arguments?.getSerializable(WEB_VIEW_TITLE) as String?
    }

    private fun getApikey(): String? {
        return this.arguments?.getSerializable(KEY_X_API_KEY) as String?
    }

    private fun getAccessTokenExpiration(): Long? {
        // Null when putArguments got null or the URL-only overload was used.
        return this.arguments?.getSerializable(KEY_TOKEN_EXPIRATION) as Long?
    }

    private fun getUrl(): String? {
        return this.arguments?.getSerializable(ARG_URL) as String?
    }
    //---/Getters---//


    companion object {
        /**
         * Keys must match between the writers (newInstance, putArguments) and the getters, or
         * values read back as null or false.
         */
        private const val KEY_HAS_HEADERS_GET = "KEY_HAS_HEADERS_GET"
        private const val KEY_HAS_INJECT = "KEY_HAS_INJECT"
        private const val ARG_URL = "arg_url"
        private const val KEY_X_CD_REDIRECT_URL = "KEY_X_CD_REDIRECT_URL"
        private const val KEY_X_AUTH_URL = "KEY_X_AUTH_URL"
        private const val KEY_X_API_KEY = "x-api-key"
        private const val KEY_X_CD_TOKEN = "KEY_X_CD_TOKEN"
        private const val KEY_X_CD_SECURITY = "KEY_X_CD_SECURITY"
        private const val KEY_TOKEN_EXPIRATION = "KEY_TOKEN_EXP"
        private const val WEB_VIEW_TITLE = "webVieTitle"
    }
}
