/*
 * Custom card view that loads a digital credential through its own DigitalCredentialViewModel and
 * shows it, switching between loading, content and error layers. The host calls build once with a
 * Lifecycle and listeners. build subscribes this view to that lifecycle, collects the view model's
 * credentialState while the lifecycle is at least STARTED, requests data and starts a two-second
 * timer. Success cancels the timer and fills text, images and colors from a
 * CredentialCardConfiguration; Failure either reports access denial to the host or shows an error
 * with at most one retry. The view is its own ViewModelStoreOwner and clears that store, the timer
 * and the custom Glide client on ON_DESTROY.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import kotlinx.coroutines.launch
import net.cyritro.campusdigitalcredential.R
import net.cyritro.campusdigitalcredential.data.source.local.GetUserCredentialsSharedPrefImpl
import net.cyritro.campusdigitalcredential.databinding.CampusCredentialTemplateItemCredentialBinding
import net.cyritro.campusdigitalcredential.model.Credential
import net.cyritro.campusdigitalcredential.model.manager.CredentialConfigurationManager
import net.cyritro.campusdigitalcredential.presentation.model.CredentialCardConfiguration
import net.cyritro.campusdigitalcredential.presentation.model.toCardConfiguration
import net.cyritro.campusdigitalcredential.presentation.model.toCardConfigurationById
import net.cyritro.campusdigitalcredential.presentation.ui.common.createTokenExpiredListener
import net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail.CredentialDetailContainer
import net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail.CredentialDetailNavigationListener
import net.cyritro.campusdigitalcredential.presentation.utils.getHtmlSpannedString
import net.cyritro.campusdigitalcredential.presentation.utils.gone
import net.cyritro.campusdigitalcredential.presentation.utils.visible
import net.cyritro.campusdigitalcredential.presentation.utils.glide.GlideCustomOKHttpClient
import net.cyritro.campusdigitalcredential.viewmodel.CredentialStatus
import net.cyritro.campusdigitalcredential.viewmodel.DigitalCredentialViewModel

/**
 * JvmOverloads produces the constructors needed to create the card from code or inflate it from
 * XML.
 */
class CampusDigitalCredentialCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), LifecycleEventObserver, ViewModelStoreOwner {

    /**
     * Store owned by this view rather than by an activity or fragment, so view models created here
     * last only until onDestroy clears it.
     */
    private val mViewModelStore = ViewModelStore()
    /**
     * Inflated with attachToParent true, so the template's views become children of this
     * RelativeLayout as soon as the card is constructed.
     */
    private val binding = CampusCredentialTemplateItemCredentialBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * These are set by build, except credential and credentialCardConfiguration, which are set by
     * the first Success; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var campusDigitalCredentialCardListener: CampusDigitalCredentialCardListener
    private lateinit var credentialCardNavigationListener: CredentialCardNavigationListener
    private lateinit var credential: Credential
    private lateinit var credentialCardConfiguration: CredentialCardConfiguration
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Null means the default credential is shown; a non-null id makes setupCard and
     * showLoadingLayer resolve configuration for that credential's entity.
     */
    private var credentialId: String? = null
    /**
     * Set to true on the first retry tap and never reset here, so a later retryable failure shows
     * the persists message without a retry button.
     */
    private var retryAttempted = false
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * Milliseconds before the loading layer switches to its longer-wait message.
         */
        private const val TIME_TO_WAIT = 2000
        private const val TAG = "CampusDigitalCredentialCard"
    }

    /**
     * Created on first access with this view as store owner, so the same instance is returned for
     * the card's life; the Retrofit client gets the application context.
     */
    internal val digitalCredentialViewModel by lazy {
        val factory = DigitalCredentialViewModel.Factory(
            CampusDigitialRetrofitClient.getRetrofit(
                mContext = context.applicationContext
            )
        )

        ViewModelProvider(this, factory).get(DigitalCredentialViewModel::class.java)
    }

    /**
     * Wraps the host's Lifecycle in a LifecycleOwner for lifecycleScope and LiveData observation,
     * and subscribes this view so onStateChanged receives ON_DESTROY.
     */
    private fun setLifecycleRegistry(lifecycleRegistry: Lifecycle) {
        this.lifecycleOwner = object : LifecycleOwner {
            override val lifecycle = lifecycleRegistry
        }
        lifecycleRegistry.addObserver(this)
    }

    /**
     * Forces a reload; the collector started in build renders the outcome. The wait timer is not
     * restarted here.
     */
    fun refreshCredentialCard() {
        digitalCredentialViewModel.getCredentialData(
            context,
            forceUpdate = true
        )
    }

    /**
     * Must be called once before the card is used; returns this so the call can be chained after
     * construction.
     */
    fun build(
        lifecycleRegistry: Lifecycle,
        campusDigitalCredentialCardListener: CampusDigitalCredentialCardListener,
        credentialCardNavigationListener: CredentialCardNavigationListener,
        credentialID: String? = null
    ): CampusDigitalCredentialCard {
        // Paired with the unregister call in onDestroy.
        context.applicationContext?.let { appContext ->
            GlideCustomOKHttpClient.registerGliderWithCustomOkHttpClient(appContext)
        }
        this.credentialId = credentialID
        // Must run before liveCredential and liveSendCredentialGetAnalytics, which both read
        // lifecycleOwner.
        setLifecycleRegistry(lifecycleRegistry)
        this.campusDigitalCredentialCardListener = campusDigitalCredentialCardListener
        this.credentialCardNavigationListener = credentialCardNavigationListener
        liveCredential()
        liveSendCredentialGetAnalytics()
        // The third argument is true only when no id is given: build(lc, a, b) passes true for the
        // default credential, build(lc, a, b, "42") passes false.
        digitalCredentialViewModel.getCredentialData(context, credentialID, credentialID == null)
        // Started after the request; if neither Success nor Failure arrives within TIME_TO_WAIT,
        // updateLoadingLayer adds the longer-wait text.
        startTimer()
        configureButton()
        return this
    }

    /**
     * Switches the card to another credential; the collector started in build handles the states
     * that follow.
     */
    fun updateCredentialCard(credentialID: String) {
        credentialId = credentialID
        digitalCredentialViewModel.getCredentialData(context, credentialID,false)
    }

    private fun liveCredential() {
        // repeatOnLifecycle stops collecting when the lifecycle falls below STARTED and restarts
        // on return, so the views are updated only while the host is started.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                digitalCredentialViewModel.credentialState.collect {
                    when (it) {
                        is CredentialStatus.Loading -> {
                            showLoadingLayer()
                        }
                        is CredentialStatus.Success -> {
                            resetTimer()
                            setupCard(it.value)
                            // Called after setupCard because the click handler reads the
                            // credential that setupCard stores.
                            addNavigationToUserDetailFragment()
                        }
                        is CredentialStatus.Failure -> {
                            resetTimer()
                            // Access denial goes to the host; only timeout or bad-gateway errors
                            // count as retryable.
                            if (it.error.isAccessDenied) {
                                campusDigitalCredentialCardListener.onAccessDenied()
                            } else {
                                updateErrorLayer(it.error.isTimeOut || it.error.isBadGateAway)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the card from a loaded credential: text fields, photo, entity logo, optional
     * background, colors and brand logo, then records an analytics call.
     */
    internal fun setupCard(credential: Credential) {
        // With a specific credentialId, configuration is looked up by the credential's entity;
        // otherwise the default configuration is used.
        credentialCardConfiguration = if (this.credentialId != null) {
            CredentialConfigurationManager.getReadInstance(context)
                .toCardConfigurationById(credential.entityId)
        } else {
            CredentialConfigurationManager.getReadInstance(context).toCardConfiguration()
        }
        this@CampusDigitalCredentialCard.credential = credential
        binding.tvNameCredential.text = credential.cardInfo.name
        binding.tvRolCredential.text = credential.cardInfo.entityRole
        binding.tvFaculty.text = credential.cardInfo.career
        binding.tvTuition.text = credential.cardInfo.credentialCard

        // Only an empty career hides the faculty line; a null career does not match this check.
        if (credential.cardInfo.career == "") binding.tvFaculty.gone()
        binding.photoCredential.visible()

        // Photo request uses the application context; placeholder and error share one drawable and
        // the image is cropped to a circle.
        Glide.with(context.applicationContext)
            .load(credential.cardInfo.photo)
            .placeholder(R.drawable.ic_placeholder_detalle)
            .error(R.drawable.ic_placeholder_detalle)
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(binding.photoCredential)

        val iconUrl = credentialCardConfiguration.getEntityIconURL(context)
        // The string notProvided marks a missing icon URL, in which case the bundled logo is
        // loaded instead.
        if (iconUrl != "notProvided") {
            Glide.with(this)
                .load(iconUrl)
                .error(R.drawable.uni_logo_vector)
                .override(300,100)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.uniLogo)
        } else {
            Glide.with(this)
                .load(R.drawable.uni_logo_vector)
                .override(300,100)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.uniLogo)
        }

        // With a background URL the loading layer stays up until Glide reports either outcome;
        // without one it is hidden at once and the background view is removed.
        credentialCardConfiguration.credentialBackground?.backgroundUrl?.let { backgroundURL ->
            Glide.with(this)
                .load(backgroundURL)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideLoadingLayer()
                        // Returning false lets Glide still set the error or result drawable on the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideLoadingLayer()
                        return false
                    }
                })
                .into(binding.ivBackground)
            binding.ivBackground.visible()
        } ?: run {
            hideLoadingLayer()
            binding.ivBackground.gone()
        }


        // Without a content color the text color is derived from the main color for contrast;
        // otherwise the configured content color is used as is.
        if (credentialCardConfiguration.credentialBackground?.contentCredentialColor.isNullOrEmpty()) {
            setCustomizeColorsWithCredentialBackground()
        } else {
            customizeColorsWithContentCredentialColor()
        }

        // Sent on every successful render, forced refreshes included.
        digitalCredentialViewModel.sendCredentialGetAnalytics()
        handleBrandLogo()

    }

    private fun handleBrandLogo() {
        // Brand logo visibility follows the resolved configuration for this credential.
        if (credentialCardConfiguration.isSantanderBrandLogo) {
            binding.santanderLogo.visible()
        } else {
            binding.santanderLogo.gone()
        }
    }

    /**
     * Must run after setLifecycleRegistry because it observes with lifecycleOwner.
     */
    private fun liveSendCredentialGetAnalytics() {
        digitalCredentialViewModel.liveSendCredentialGetAnalyticsSuccess.observe(lifecycleOwner) {
            campusDigitalCredentialCardListener.onAccessDenied()
        }
    }


    /**
     * The configured main color string is parsed to an int, and ColorUtils then picks a color
     * meant to stay readable on that background.
     */
    private fun setCustomizeColorsWithCredentialBackground() {
        val mainIntColor =
            ColorUtils.parseIntColorSafely(credentialCardConfiguration.mainColor)
        val visibleColorInMainBG =
            ColorUtils.getCustomColorForMainColorInBackground(context, mainIntColor)
        setCustomizeColors(visibleColorInMainBG)
    }

    private fun customizeColorsWithContentCredentialColor() {
        val colorContentCredential = ColorUtils.parseIntColorSafely(
            credentialCardConfiguration.credentialBackground?.contentCredentialColor
        )
        setCustomizeColors(colorContentCredential)
    }

    /**
     * Main color fills both the card and its content layout; the given color tints all four text
     * views and both logos. Also shows the content layout that showLoadingLayer hid.
     */
    private fun setCustomizeColors(visibleColorInMainBG: Int) {
        val mainIntColor =
            ColorUtils.parseIntColorSafely(credentialCardConfiguration.mainColor)
        binding.cardCredential.run {
            setCardBackgroundColor(mainIntColor)
        }
        binding.clCard.setBackgroundColor(mainIntColor)
        binding.clCard.visible()

        binding.tvNameCredential.setTextColor(visibleColorInMainBG)
        binding.tvRolCredential.setTextColor(visibleColorInMainBG)
        binding.tvFaculty.setTextColor(visibleColorInMainBG)
        binding.tvTuition.setTextColor(visibleColorInMainBG)

        ImageViewCompat.setImageTintList(
            binding.santanderLogo, ColorStateList.valueOf(
                visibleColorInMainBG
            )
        )
        ImageViewCompat.setImageTintList(
            binding.uniLogo, ColorStateList.valueOf(
                visibleColorInMainBG
            )
        )
    }

    /**
     * Each Success replaces the photo's click listener. The navigation listener given to build
     * must also implement CredentialDetailNavigationListener, or the cast throws on click; token
     * expiry in the detail screen is reported through onAccessDenied.
     */
    internal fun addNavigationToUserDetailFragment() {
        binding.photoCredential.setOnClickListener {
            val createdFragment = CredentialDetailContainer.newInstance(
                credentialCardNavigationListener as CredentialDetailNavigationListener,
                createTokenExpiredListener {
                    campusDigitalCredentialCardListener.onAccessDenied()
                },
                credential,
                credentialId
            )
            credentialCardNavigationListener.onUserPhotoClicked(
                fragment = createdFragment
            )
        }
    }

    private fun startTimer() {
        // Cancels any earlier timer so only one can be pending.
        resetTimer()
        // Interval and total are both TIME_TO_WAIT, so onFinish runs 2000 ms after start unless
        // resetTimer cancels it first.
        timer = object : CountDownTimer(TIME_TO_WAIT.toLong(), TIME_TO_WAIT.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                //not implemented. Hide warning.
            }

            override fun onFinish() {
                updateLoadingLayer()
            }
        }
        timer?.start()
    }

    internal fun resetTimer() {
        // Does nothing when no timer exists; clearing the field lets startTimer begin fresh.
        timer?.cancel()
        timer = null
    }

    /**
     * Shows the loading layer over the neutral credential color and hides the content, retry
     * button and message.
     */
    internal fun showLoadingLayer() {
        binding.clLoading.visible()
        binding.btRetry.gone()
        binding.tvInfoLoader.gone()
        binding.clCard.gone()
        binding.cardCredential.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.credential_background_color
            )
        )
        // With an id, its entity is looked up in the stored user credentials and that entity's
        // brand logo flag is used; no stored credentials, no matching entity or no id all fall
        // back to the default flag.
        val isSantanderLogo = credentialId?.let {
            GetUserCredentialsSharedPrefImpl(context).getUserCredentials()
                ?.getEntityIdWithCredentialId(it)?.let { entityID ->
                    CredentialConfigurationManager.getReadInstance(context)
                        .getSantanderBrandLogoByEntityId(entityID)
                } ?: CredentialConfigurationManager.getReadInstance(context)
                .getDefaultSantanderBrandLogo()
        } ?: CredentialConfigurationManager.getReadInstance(context).getDefaultSantanderBrandLogo()
        binding.clLoading.setBackgroundResource(
            if (isSantanderLogo) R.drawable.image_credential_shadow_with_logo_santander
            else R.drawable.image_credential_shadow_without_logo_santander
        )
        // Re-centres the progress bar vertically in its parent with zero margins, undoing the
        // position updateLoadingLayer sets below the message.
        val initialLayoutParams = binding.pbCredential as View
        initialLayoutParams.visible()
        val layoutParams = initialLayoutParams.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        initialLayoutParams.layoutParams = layoutParams
        val marginLayoutParams = initialLayoutParams.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.setMargins(0, 0, 0, 0)
        initialLayoutParams.layoutParams = marginLayoutParams
    }

    private fun hideLoadingLayer() {
        binding.clLoading.gone()
    }

    /**
     * Shows the longer-wait message and moves the progress bar below it, with a 16 px top margin,
     * by rewriting its constraints.
     */
    private fun updateLoadingLayer() {
        binding.tvInfoLoader.run {
            visible()
            text = context.resources.getHtmlSpannedString(
                R.string.credential_card_text_load
            )
        }
        val layoutParams = binding.pbCredential.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        layoutParams.topToBottom = binding.tvInfoLoader.id
        binding.pbCredential.layoutParams = layoutParams
        val marginLayoutParams = binding.pbCredential.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.setMargins(0, 16, 0, 0)
        binding.pbCredential.layoutParams = marginLayoutParams
    }

    /**
     * Hides the progress bar and shows an error message. A timeout before any retry gives
     * shouldRetry true and retryAttempted false, so the retry button appears; the same failure
     * after a tap shows the persists text.
     */
    internal fun updateErrorLayer(shouldRetry: Boolean) {
        binding.pbCredential.gone()
        binding.tvInfoLoader.visible()
        if (shouldRetry && !retryAttempted) {
            binding.btRetry.visible()
            binding.tvInfoLoader.text =
                context.resources.getHtmlSpannedString(R.string.credential_card_text_error)
        } else {
            binding.btRetry.gone()
            binding.tvInfoLoader.text =
                context.resources.getHtmlSpannedString(R.string.credential_card_text_error_persists)
        }
    }

    /**
     * Configured once in build; each tap marks the retry as used before forcing a reload.
     */
    private fun configureButton() {
        binding.btRetry.configure(
            context.getString(R.string.credential_card_bt_retry),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    retryAttempted = true
                    refreshCredentialCard()
                }
            }
        )
    }

    /**
     * Only ON_DESTROY of the host lifecycle is acted on.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                onDestroy()
            }
            else -> {}
        }
    }

    /**
     * Releases what build set up: the custom Glide client, the view models in this store and any
     * pending timer.
     */
    private fun onDestroy() {

        context.applicationContext?.let { appContext ->
            GlideCustomOKHttpClient.unRegisterGlideOkHttpClient(appContext)
        }
        // clear() calls onCleared on each stored view model.
        mViewModelStore.clear()
        resetTimer()
    }

    /**
     * Gives ViewModelProvider(this, factory) this card's own store, so each card holds its own
     * view model.
     */
    override val viewModelStore: ViewModelStore
        get() = mViewModelStore
}
