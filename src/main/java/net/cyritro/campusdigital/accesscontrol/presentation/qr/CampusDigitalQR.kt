/*
 * Shows a QR access code built from keys fetched through a view model, and switches one layout
 * between loading, success, need-reload and error states. The caller constructs the view, may set
 * a mode, then calls build with a Lifecycle and a listener. build registers the view as a
 * lifecycle observer, starts collecting the view model's status, then requests keys and sends
 * analytics. Each show method records its state in flagStatus so ON_RESUME can redraw it. QRImage
 * calls back through needReload, and the view's own ViewModelStore is cleared on ON_DESTROY.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.qr

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import net.cyritro.campusdigital.accesscontrol.R
import net.cyritro.campusdigital.accesscontrol.databinding.CampusAccessControlTemplateItemQrNeedToReloadBinding
import net.cyritro.campusdigital.accesscontrol.databinding.CampusAccessControlTemplateQrBinding
import net.cyritro.campusdigital.accesscontrol.model.qr.QRModel
import net.cyritro.campusdigital.accesscontrol.presentation.utils.gone
import net.cyritro.campusdigital.accesscontrol.presentation.utils.invisible
import net.cyritro.campusdigital.accesscontrol.presentation.utils.visible
import net.cyritro.campusdigital.accesscontrol.presentation.viewmodel.GetQRKeysViewModel
import net.cyritro.campusdigital.accesscontrol.presentation.viewmodel.GetQrKeysStatus
import net.cyritro.campusdigital.accesscontrol.utils.RetrofitClient

class CampusDigitalQR @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), LifecycleEventObserver, ViewModelStoreOwner, QRImage.NeedReloadCallQrKeys {

    /**
     * Set only in build. liveGetQrKeys, onStatusSuccessRequest and onDestroy read it, so calling
     * them before build throws UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private var campusDigitalQRListener: CampusDigitalQRListener? = null
    /**
     * Last state shown, replayed by setStatusQRView on resume. Before any result arrives it stays
     * LOADING_RESPONSE.
     */
    private var flagStatus = StatusQR.LOADING_RESPONSE
    /**
     * Backs this view's role as ViewModelStoreOwner, so the view model lives until onDestroy
     * clears this store, not with an Activity or Fragment.
     */
    private val mViewModelStore = ViewModelStore()

    /** This value is used for those view that are already added to the view hierarchy at inflation time but we
     * need to modify them at runtime depending on the mode selected
     */
    private var campusDigitalQRMode = defaultMode

    override val viewModelStore: ViewModelStore
        get() = mViewModelStore

    fun getQRMode(): CampusDigitalQRMode {
        return campusDigitalQRMode
    }

    /**
     * Created on first access, which is build's call to liveGetQrKeys. The factory receives a
     * Retrofit built from the application context, so the view's own context is not kept by it.
     */
    private val qrViewModel: GetQRKeysViewModel by lazy {
        ViewModelProvider(
            this,
            GetQRKeysViewModel.Factory(RetrofitClient
                .getRetrofit(mContext = context.applicationContext)))
            .get(GetQRKeysViewModel::class.java)
    }

    /**
     * attachToRoot is true, so the template's children are added to this layout while properties
     * initialize, before the init block runs and reads them.
     */
    private val binding: CampusAccessControlTemplateQrBinding = CampusAccessControlTemplateQrBinding.inflate(LayoutInflater.from(context), this, true)

    private val qrImage: QRImage = binding.templateQrImQr
    private val qrTemplateError: CampusAccessControlTemplateItemQrNeedToReloadBinding = binding.templateQrImError

    /**
     * Default reload-button colors and mode applied by init. They are only read in this class.
     */
    companion object {
        @ColorRes
        private var defaultReloadButtonBackground = R.color.campus_access_control_qr_button_reload_default_background_color
        @ColorRes
        private var defaultReloadButtonTextColor = R.color.campus_access_control_qr_button_reload_default_text_color
        private val defaultMode = CampusDigitalQRMode.LIGHT
    }

    enum class CampusDigitalQRMode {
        LIGHT, DARK
    }

    /**
     * The view stays invisible until build makes it visible. The binding already exists here, so
     * default colors and the default mode can be applied to its views.
     */
    init {
        invisible()
        updateButtonReloadColor(context.getColor(defaultReloadButtonBackground), context.getColor(defaultReloadButtonTextColor))
        setQRMode(campusDigitalQRMode)
    }

    /**
     * Same as updateButtonReloadColor but returns this so calls can be chained.
     */
    private fun setReloadButtonColor(
        @ColorInt buttonBackgroundColorInt: Int,
        @ColorInt buttonTextColor: Int
    ): CampusDigitalQR {
        updateButtonReloadColor(buttonBackgroundColorInt, buttonTextColor)
        return this
    }

    /**
     * Stores the mode and applies it to the top text and the banner. Returns this so it can be
     * chained before build.
     */
    fun setQRMode (campusDigitalQRMode: CampusDigitalQRMode) : CampusDigitalQR {
        this.campusDigitalQRMode = campusDigitalQRMode
        setGenerateCodeTextColor(campusDigitalQRMode)
        binding.qrFragmentComponentBannerInfo.setMode(campusDigitalQRMode)
        return this
    }

    /**
     * Order matters: the lifecycle owner must exist before the collector and the LiveData observer
     * use it, and both are registered before the requests are issued. Calling build again adds a
     * second observer and collector.
     */
    fun build(lifecycleRegistry: Lifecycle, campusDigitalQRListener: CampusDigitalQRListener): CampusDigitalQR {
        visible()
        setLifecycleRegistry(lifecycleRegistry)
        this.campusDigitalQRListener = campusDigitalQRListener
        liveGetQrKeys()
        liveSendAccessControlGetAnalyticsSuccess()
        qrViewModel.getQrKeys()
        setReloadButtonListener()
        qrViewModel.sendAccessControlGetAnalytics()
        return this
    }

    /**
     * Wraps the given Lifecycle in an anonymous LifecycleOwner so lifecycleScope and
     * LiveData.observe can use it. The scope is cancelled when that lifecycle is destroyed.
     */
    private fun setLifecycleRegistry(lifecycleRegistry: Lifecycle) {
        lifecycleRegistry.addObserver(this)
        lifecycleOwner = object : LifecycleOwner {
            override val lifecycle = lifecycleRegistry
        }
    }

    /**
     * Tints the button background and text, then loads the reload icon, sizes it to a 12sdp square
     * and tints it with the text color. setBounds is required because setCompoundDrawables draws
     * with the drawable's existing bounds.
     */
    private fun updateButtonReloadColor(
        @ColorInt buttonBackgroundColorInt: Int,
        @ColorInt buttonTextColor: Int
    ): CampusDigitalQR {
        qrTemplateError.templateItemQrButtonReload.run {
            backgroundTintList = ColorStateList.valueOf(buttonBackgroundColorInt)
            setTextColor(buttonTextColor)
            AppCompatResources.getDrawable(context, R.drawable.ic_template_qr_reload)?.let {
                it.setBounds(
                    0, 0, context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp), context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                )
                it.let {
                    DrawableCompat.setTint(it, buttonTextColor)
                    setCompoundDrawables(it, null, null, null)
                }
            }
        }
        return this
    }

    /**
     * LIGHT uses the black generate-code color and DARK the white one, so the text contrasts with
     * the chosen mode's background.
     */
    private fun setGenerateCodeTextColor(campusDigitalQRMode: CampusDigitalQRMode) {
        binding.qrFragmentComponentTvText.apply {
            when (campusDigitalQRMode) {
                CampusDigitalQRMode.LIGHT -> {
                    setTextColor(context.getColor(R.color.campus_access_control_qr_text_generate_code_black))
                }
                CampusDigitalQRMode.DARK -> {
                    setTextColor(context.getColor(R.color.campus_access_control_qr_text_generate_code_white))
                }
            }
        }
    }

    /**
     * A tap re-requests keys. The outcome returns through the collector in liveGetQrKeys, not
     * through this listener.
     */
    private fun setReloadButtonListener() {
        qrTemplateError.templateItemQrButtonReload.setOnClickListener {
            qrViewModel.getQrKeys()
        }
    }

    /**
     * Maps each status to a view state. Failure always shows the error layout, and also notifies
     * the listener when the error reports access denied. Other status types are ignored.
     */
    private fun liveGetQrKeys() {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycleWithDataChange(Lifecycle.State.STARTED, qrViewModel.qrListState) {
                when (it) {
                    is GetQrKeysStatus.Loading -> showStatusWaitForResponse()
                    is GetQrKeysStatus.Success -> onStatusSuccessRequest(it.value)
                    is GetQrKeysStatus.Failure -> {
                        showStatusError()
                        when {
                            it.error.isAccessDenied() -> campusDigitalQRListener?.onAccessDenied()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun liveSendAccessControlGetAnalyticsSuccess() {
        // Observed with the host lifecycle owner, so values are delivered only while it is at
        // least STARTED, and the observer is removed on destroy.
        qrViewModel.liveSendAccessControlGetAnalyticsSuccess.observe(lifecycleOwner) {
            campusDigitalQRListener?.onAccessDenied()
        }
    }

    /**
     * good, when using fullscreen, and enter to background, and go out from background
     */
    private fun setStatusQRView() {
        // Rebuilds the layout from the last recorded state. For example, if NEED_RELOAD was
        // recorded before the app went to the background, resuming shows the reload button again
        // instead of a fresh loading view.
        when (flagStatus) {
            StatusQR.SUCCESS -> {
                showStatusSuccess()
            }
            StatusQR.NEED_RELOAD -> {
                showStatusNeedReload()
            }
            StatusQR.LOADING_RESPONSE -> {
                showStatusWaitForResponse()
            }
            StatusQR.ERROR -> {
                showStatusError()
            }
        }
    }

    /**
     * If QRImage is already initialized, only its status and keys are refreshed. The first time,
     * it is wired to this lifecycle, to needReload and to a first-loaded callback, then given the
     * server date and keys and built. The success layout appears only when QRImage reports its
     * first code loaded, not directly from this call.
     */
    internal fun onStatusSuccessRequest(qrModel: QRModel) {
        if (qrImage.isInit) {
            qrImage.setFlagStatusQRView(StatusQR.SUCCESS)
            qrImage.updateQrKeys(qrModel.qrList, qrModel.serverDate)
        } else {
            qrImage.run {
                setLifecycleRegistry(lifecycleOwner.lifecycle)
                setNeedReloadCallQrKesListener(this@CampusDigitalQR)
                setIsFirstQrLoadedListener(object : QRImage.IsFirstQrLoadedListener {
                    override fun isFirstQrLoaded() {
                        showStatusSuccess()
                    }

                })
                setFlagStatusQRView(StatusQR.SUCCESS)
                setServerDate(qrModel.serverDate)
                setQRKeys(qrModel.qrList)
                build()
            }
        }
    }

    /**
     * Hides the progress bar and the reload container, shows the image, and restores the top text
     * through setConfigOnSuccessOrOnLoading.
     */
    private fun showStatusSuccess() {
        flagStatus = StatusQR.SUCCESS
        setProgressStatus(View.GONE)
        qrImage.visible()
        qrTemplateError.templateItemQrNeedToReloadContainer.gone()
        setConfigOnSuccessOrOnLoading()
        binding.qrFragmentComponentTvText.setText(R.string.qr_fragment_component_top_text_success)
        binding.qrFragmentComponentBannerInfo.setText(R.string.qr_fragment_component_banner_text_success)
    }

    /**
     * Called by QRImage through NeedReloadCallQrKeys. It switches to the reload layout so a tap on
     * the button can fetch new keys.
     */
    override fun needReload() {
        showStatusNeedReload()
    }

    /**
     * Unlike the need-reload state, the reload button stays gone, the top text is hidden and the
     * 48dp separator takes its place.
     */
    internal fun showStatusError() {
        flagStatus = StatusQR.ERROR
        setProgressStatus(View.GONE)
        qrImage.reset()
        qrImage.setFlagStatusQRView(StatusQR.ERROR)
        qrImage.invisible()
        qrTemplateError.templateItemQrNeedToReloadContainer.visible()
        qrTemplateError.templateItemQrButtonReload.gone()
        binding.qrFragmentComponentTvText.gone()
        binding.qrFragmentComponentBannerInfo.setText(R.string.qr_fragment_component_banner_text_error)
        binding.qrFragmentComponentErrorSeparate48dpView.visible()
    }

    /**
     * Resets and hides the image, then shows the container with the reload button, whose click
     * calls getQrKeys.
     */
    private fun showStatusNeedReload() {
        flagStatus = StatusQR.NEED_RELOAD
        setProgressStatus(View.GONE)
        qrImage.reset()
        qrImage.setFlagStatusQRView(StatusQR.NEED_RELOAD)
        qrImage.invisible()
        qrTemplateError.templateItemQrNeedToReloadContainer.visible()
        qrTemplateError.templateItemQrButtonReload.visible()
        setConfigOnSuccessOrOnLoading()
        binding.qrFragmentComponentTvText.setText(R.string.qr_fragment_component_top_text_need_reload)
        binding.qrFragmentComponentBannerInfo.setText(R.string.qr_fragment_component_banner_text_success)
    }

    /**
     * Shows the progress bar and the container without the reload button, so no second request can
     * be started while one is pending.
     */
    internal fun showStatusWaitForResponse() {
        flagStatus = StatusQR.LOADING_RESPONSE
        setProgressStatus(View.VISIBLE)
        qrImage.reset()
        qrImage.setFlagStatusQRView(StatusQR.LOADING_RESPONSE)
        qrImage.invisible()
        qrTemplateError.templateItemQrNeedToReloadContainer.visible()
        qrTemplateError.templateItemQrButtonReload.gone()
        setConfigOnSuccessOrOnLoading()
        binding.qrFragmentComponentTvText.setText(R.string.qr_fragment_component_top_text_success)
        binding.qrFragmentComponentBannerInfo.setText(R.string.qr_fragment_component_banner_text_success)
    }

    /**
     * Undoes the layout changes made by showStatusError. For example, after an error hid the top
     * text, the next Loading status makes it visible again.
     */
    private fun setConfigOnSuccessOrOnLoading() {
        binding.qrFragmentComponentErrorSeparate48dpView.gone()
        binding.qrFragmentComponentTvText.visible()
    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE.
     */
    private fun setProgressStatus(status: Int) {
        binding.templateQrProgressBar.visibility = status
    }

    /**
     * Only resume, pause and destroy are handled. Other events change nothing.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }

    /**
     * Clears the view models of this view and stops observing the lifecycle.
     */
    private fun onDestroy() {
        // Clearing the store clears the view model. Removing the observer stops further events
        // from reaching this view.
        mViewModelStore.clear()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    /**
     * Redraws the last recorded state, since the layout may not match it after returning from the
     * background.
     */
    private fun onResume() {
        setStatusQRView()
    }

    private fun onPause() {
    }

}
