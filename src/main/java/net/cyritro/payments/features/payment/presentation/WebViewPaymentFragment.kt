package net.cyritro.payments.features.payment.presentation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.navigation.findNavController
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import javax.inject.Inject
import net.cyritro.payments.R
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.databinding.FragmentWebViewBinding
import net.cyritro.payments.features.payment.presentation.webview.WebChromeClientManager
import net.cyritro.payments.features.payment.presentation.webview.WebViewClientManager
import net.cyritro.payments.features.payment.presentation.webview.WebViewLoadUrl
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultViewModel

class WebViewPaymentFragment :
    BaseFragment<PaymentResultViewModel, FragmentWebViewBinding>(R.layout.fragment_web_view),
    WebViewClientManager.WebViewPaymentResult {

    companion object {

        const val URL_PAYMENT = "url_payment"
    }

    private lateinit var urlPayment: String
    private lateinit var paymentReference: String
    private var needCallUrlPayment: Boolean = false

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    private lateinit var webView: WebView
    private lateinit var webContainer: FrameLayout

    /**
     * Back first steps through page history. Returning false lets the normal back handling run
     * once there is nothing left to go back to.
     */
    private var backKeyListener = View.OnKeyListener { _, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return@OnKeyListener webViewGoBack()
        }
        return@OnKeyListener false
    }

    override fun getClassSimpleName(): String? {
        return WebViewPaymentFragment::class.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The root takes focus so back presses reach the listener even before the WebView has
        // focus.
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(backKeyListener)
        }


        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must hold both strings. If either is missing, the cast fails and the fragment
        // cannot be created.
        urlPayment = arguments?.getSerializable(URL_PAYMENT) as String
        paymentReference = arguments?.getSerializable("payment_reference") as String
        // An absent flag counts as false.
        needCallUrlPayment = arguments?.getBoolean("need_call_url_payment") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setNavController(view.findNavController())

        configureHeader()

        initBackCallBack(requireActivity(), viewLifecycleOwner)

        webContainer = binding.paymentWebContainer
        // The WebView is built in code rather than inflated, so onDestroyView has to destroy it
        // and empty the container itself.
        webView = WebView(requireContext())
        webView.setOnKeyListener(backKeyListener)
        webContainer.addView(webView)

        webViewSetting()
        with(WebViewLoadUrl) { webView.loadUrlWithCheck(urlPayment) }
    }

    private fun configureHeader() {
        binding.fragmentWebViewHeader.configure(
            title = getString(R.string.payment_detail_title),
            listener = object : CampusDigitalHeaderListener {
                override fun onClickBack() {

                    // Header back follows the same rule as the key listener and leaves the screen
                    // only when the page has no history.
                    if (webViewGoBack().not()) {
                        navController.navigateUp()

                    }
                }

                override fun onClickClose() = Unit
            }
        )
    }


    private fun webViewSetting() {
        val webSettings: WebSettings = webView.settings
        webSettings.loadWithOverviewMode = true // Carga pantalla completa


        webSettings.setSupportZoom(true) // Permitir zoom
        webSettings.builtInZoomControls =
            true // Habilita el zoom incorporado, si es false Zoom se deshabilita y webView ni se inmuta
        webSettings.displayZoomControls = false // Oculta el control de zoom incorporado

        webSettings.allowFileAccess = false // Para indicar si se permite la carga de ficheros de la SD Card, no recomendable

        webSettings.setGeolocationEnabled(false) // Para indicar si se permite la carga de geolocalización, no recomendable

        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE // Para indicar si se usa caché

        // Soporte de JavaScript:
        webSettings.javaScriptEnabled = true // Acepta o no peticiones JavaScript desde la web

        // Implementar esto nos permitirá obtener información sobre el estado de carga de la página
        // Así como utilizar JavaScript en los WebViews
        webView.webChromeClient = WebChromeClientManager()

        // Implementar esto nos permitirá decidir si nuestras páginas cargarán en la propia app
        // O llamarán a la aplicación por defecto para las páginas web.
        webView.webViewClient = WebViewClientManager(this)
    }

    override fun getViewBinding() = FragmentWebViewBinding.inflate(layoutInflater)

    override fun injectDagger() = apply { campusDigitalPaymentsComponent?.inject(this) }

    /**
     * Any load error ends the flow as a failed payment.
     */
    override fun onReceivedError() {
        toResultFragment(false)
    }

    override fun paidSuccess() {

        toResultFragment(true)

    }

    override fun getPaymentReference(): String {

        return arguments?.getSerializable("payment_reference") as String
    }

    /**
     * Both outcomes pass on the reference and flag read in onCreate.
     */
    private fun toResultFragment(paymentResult: Boolean) {
        navigator.navigateWebViewPaymentFragmentToPaymentResultFragment(
            navController, paymentResult, paymentReference, needCallUrlPayment
        )
    }

    override fun onDestroyView() {

        // Wipes web storage for every WebView in the app, not just this one, so no payment session
        // data outlives the screen.
        WebStorage.getInstance().deleteAllData()

        // Order matters: history is cleared, the page is blanked and loading is stopped before
        // destroy, which must come last because the view cannot be used after it.
        with(webView) {
            // Timers are paused for every WebView in the app, so they run again once this one goes.
            resumeTimers()
            clearHistory()
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            stopLoading()
            webChromeClient = null
            destroy()
        }

        webContainer.removeAllViews()


        super.onDestroyView()
    }

    /**
     * True only when a history step was taken, meaning the back press was used here.
     */
    private fun webViewGoBack(): Boolean {
        var result = false
        if (webView.canGoBack()) {
            webView.goBack()

            result = true
        }

        return result
    }

    override fun onPause() {
        webView.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        webView.resumeTimers()
        webView.onResume()
        super.onResume()
    }
}
