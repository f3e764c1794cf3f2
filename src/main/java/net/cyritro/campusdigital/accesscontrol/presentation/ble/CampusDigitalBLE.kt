package net.cyritro.campusdigital.accesscontrol.presentation.ble

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultCaller
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.skyfishjy.library.RippleBackground
import java.lang.reflect.Field
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.cyritro.campusdigital.accesscontrol.R
import net.cyritro.campusdigital.accesscontrol.data.error.GetSaltoKeysError
import net.cyritro.campusdigital.accesscontrol.databinding.CampusAccessControlTemplateItemBleBinding
import net.cyritro.campusdigital.accesscontrol.model.manager.AccessControlConfigurationManager
import net.cyritro.campusdigital.accesscontrol.model.salto.EmitKeyError
import net.cyritro.campusdigital.accesscontrol.presentation.utils.invisible
import net.cyritro.campusdigital.accesscontrol.presentation.utils.visible
import net.cyritro.campusdigital.accesscontrol.presentation.viewmodel.EmitKeyStatus
import net.cyritro.campusdigital.accesscontrol.presentation.viewmodel.GetSaltoKeysStatus
import net.cyritro.campusdigital.accesscontrol.presentation.viewmodel.SaltoBLEViewModel
import net.cyritro.campusdigital.accesscontrol.utils.LogCat
import net.cyritro.campusdigital.accesscontrol.utils.RetrofitClient
import net.cyritro.campusdigital.accesscontrol.utils.d

class CampusDigitalBLE @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), LifecycleEventObserver, ViewModelStoreOwner {

    internal enum class BLEStatus {
        Loading,
        Ready,
        Scanning,
        Error,
    }

    /**
     * A single drawable is shared by all states. customizeButtonShape recolours it, and each state
     * reassigns it as the button background.
     */
    private val buttonShape: GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        cornerRadii = floatArrayOf(
            0f, 0f, // top-left
            0f, 0f, // top-right
            0f, 0f, // bottom-right
            0f, 0f  // bottom-left
        )
    }

    /**
     * The view starts in Loading, so clicks are ignored until a key fetch reports Success.
     */
    private var bleStatus = BLEStatus.Loading

    /**
     * The provider uses this view as its ViewModelStoreOwner, so the model lives only as long as
     * this view's store. That store is cleared in onDestroy, and a new view instance gets a new
     * model.
     */
    private val viewModel: SaltoBLEViewModel by lazy {
        ViewModelProvider(
            this,
            SaltoBLEViewModel.Factory(
                RetrofitClient.getRetrofit(null, context.applicationContext)
            )
        )[SaltoBLEViewModel::class.java]
    }

    private var insidePaddingStart = -1
    private var insidePaddingEnd = -1

    private var bleMode = BLEMode.Light

    private var campusDigitalBLEListener: CampusDigitalBLEListener? = null

    private var saltoBlePermissionManager: SaltoBLEPermissionManager? = null

    private lateinit var lifecycleOwner: LifecycleOwner

    private var shouldDisableBle = false

    /**
     * Declaration order matters. The binding must stay above the init block because property
     * initializers and init blocks run top to bottom, and initView reads the binding. With
     * attachToParent set to true, the inflated layout becomes a child of this view.
     */
    private val binding = CampusAccessControlTemplateItemBleBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.CampusDigitalBLE
        ).apply {
            // We are calculating padding using a value that adapts to the device.
            if (insidePaddingStart == -1) {
                insidePaddingStart = this.getDimensionPixelSize(
                    R.styleable.CampusDigitalBLE_insidePaddingStart,
                    resources.getDimensionPixelSize(R.dimen.bl_component_parent_padding)
                )
            }
            if (insidePaddingEnd == -1) {
                insidePaddingEnd = this.getDimensionPixelSize(
                    R.styleable.CampusDigitalBLE_insidePaddingEnd,
                    resources.getDimensionPixelSize(R.dimen.bl_component_parent_padding)
                )
            }
            // TypedArray instances are pooled and must be recycled after the values have been
            // read.
            this.recycle()
        }
        initView()
    }

    private fun initView() {
        binding.bleTemplateContainer.setPadding(
            insidePaddingStart,
            binding.bleTemplateContainer.paddingTop,
            insidePaddingEnd,
            binding.bleTemplateContainer.paddingBottom
        )

        // This is posted so it runs after layout. Before that, width is 0 and the available width
        // would come out zero or negative.
        binding.root.post {
            calculateTextViewMessageBleMinHeight()
        }
    }

    private fun calculateTextViewMessageBleMinHeight() {
        binding.tvMessageBle.apply {
            val text = this@CampusDigitalBLE.context.getString(
                R.string.ble_template_ble_ready_to_scanning, AccessControlConfigurationManager
                    .getReadInstance(this@CampusDigitalBLE.context.applicationContext).getName()
            )
            val textPaint = TextPaint().apply {
                textSize = binding.tvMessageBle.textSize
                typeface = binding.tvMessageBle.typeface
            }

            // The height is sized from the Ready message, which includes the configured name. For
            // example, text that wraps to 2 lines gets the two-line dimension, and 3 or more lines
            // all get the three-line one.
            val availableWidth = width - paddingLeft - paddingRight
            val staticLayout = StaticLayout.Builder.obtain(
                text,
                0,
                text.length,
                textPaint,
                availableWidth
            ).build()

            val lineCount = staticLayout.lineCount
            // On a TextView, height fixes both the minimum and maximum height. Later message
            // changes therefore keep this size.
            height = when (lineCount) {
                1 -> {
                    resources.getDimensionPixelSize(R.dimen.bl_component_one_line_ble_message_textview_height)
                }

                2 -> {
                    resources.getDimensionPixelSize(R.dimen.bl_component_two_line_ble_message_textview_height)
                }

                else -> {
                    resources.getDimensionPixelSize(R.dimen.bl_component_three_line_ble_message_textview_height)
                }
            }
        }
    }

    /**
     * This keeps the current end padding and returns this view so setters can be chained before
     * build.
     */
    fun setInsidePaddingStart(paddingStart: Int) = apply {
        insidePaddingStart = paddingStart
        binding.bleTemplateContainer.setPadding(
            insidePaddingStart,
            binding.bleTemplateContainer.paddingTop,
            insidePaddingEnd,
            binding.bleTemplateContainer.paddingBottom
        )
    }

    /**
     * This keeps the current start padding and returns this view so setters can be chained before
     * build.
     */
    fun setInsidePaddingEnd(paddingEnd: Int) = apply {
        insidePaddingEnd = paddingEnd
        binding.bleTemplateContainer.setPadding(
            insidePaddingStart,
            binding.bleTemplateContainer.paddingTop,
            insidePaddingEnd,
            binding.bleTemplateContainer.paddingBottom
        )
    }

    fun setBLEMode(mode: BLEMode) = apply {
        bleMode = mode
    }

    fun build(
        lifecycleRegistry: Lifecycle,
        campusDigitalBLEListener: CampusDigitalBLEListener
    ) {

        // build depends on the static launcher set by registerForActivityResult. The permission
        // manager below is built with it, so the later non-null assertion relies on this check.
        check(saltoBLEPermissionLaunch != null) {
            "Must first call the registerForActivityResult() method in onCreate() of the Activity or Fragment before using this method."
        }

        // This must run first because lifecycleOwner is lateinit. The LiveData observer and both
        // flow collectors below read it and would throw if it were unset.
        setLifecycleRegistry(lifecycleRegistry)

        this.campusDigitalBLEListener = campusDigitalBLEListener

        // The observer is attached here, before sendAccessControlGetAnalytics runs at the end of
        // build.
        liveSendAccessControlGetAnalyticsSuccess()

        // Without the BLE feature, no permission manager is created, no key collectors run and
        // createKey is never called. The button then stays in Error, because configBLE shows
        // dialog 403.
        if (!isBLEAvailableInDevice(context)) {
            shouldDisableBle = true
        } else {
            saltoBlePermissionManager =
                SaltoBLEPermissionManager(
                    context, saltoBLEPermissionLaunch!!,
                    object : SaltoBLEPermissionManager.BlePermissionStatus {
                        // The grant may arrive after the status has changed; emitKey re-checks for
                        // Ready before emitting.
                        override fun permissionGranted() {
                            emitKey()
                        }
                    }
                )

            // Key manager.
            livedataGetSaltoKey()
            // Both collectors are launched before createKey so that the states it produces drive
            // the button. repeatOnLifecycle collects only while the owner is at least STARTED and
            // restarts collection on each start.
            liveDataEmitKey()

            // Starting creating of the key.
            viewModel.createKey(this.context)
        }

        configBLE()
        // The mode is applied only here, so setBLEMode has an effect only when it is called before
        // build.
        configBleMode()

        // Start getting analytics
        viewModel.sendAccessControlGetAnalytics()
    }

    private fun setLifecycleRegistry(lifecycleRegistry: Lifecycle) {
        lifecycleRegistry.addObserver(this)
        // lifecycleScope is bound to the lifecycle of this owner, so the collectors launched on it
        // are cancelled when the given registry is destroyed.
        lifecycleOwner = object : LifecycleOwner {
            override val lifecycle = lifecycleRegistry
        }
    }

    /**
     * Checks if Bluetooth Low Energy (BLE) is supported on the device.
     *
     * @param context The application context.
     * @return True if BLE is supported, false otherwise.
     */
    private fun isBLEAvailableInDevice(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    /**
     * Configures the BLE button.
     *
     * If BLE is not available, the button is set to the error state and the error dialog is shown;
     * otherwise the button background is applied. The click listener manages the BLE permissions
     * through the BLE permission manager when the button is ready.
     */
    private fun configBLE() {

        if (shouldDisableBle) {
            setBLEButtonStatusInError()
            // 403 is the custom code the dialog uses for a device without BLE support.
            BLEErrorDialog.showErrorDialog(403, context)
        } else {
            binding.btBle.background = buttonShape
        }

        // This is registered in every case, but it acts only in Ready. When BLE is unavailable,
        // the status is Error and the manager is null, so clicks do nothing.
        binding.btBle.setOnClickListener {
            // Only the Ready state enables the button, so this also blocks clicks that are queued
            // before a state change.
            if (bleStatus == BLEStatus.Ready) {
                saltoBlePermissionManager?.manageBluetoothPermissions()
            }
        }
    }

    /**
     * Configures the BLE (Bluetooth Low Energy) mode by adjusting the colors of various UI components
     * based on the current mode (Dark or Light). This method dynamically updates the colors of the
     * ripple effect and the text views accordingly.
     */
    private fun configBleMode() {
        val isDarkMode = bleMode == BLEMode.Dark

        val rippleColor = if (isDarkMode) {
            ContextCompat.getColor(context, R.color.ble_ble_button_dark_mode_ripple_color)
        } else {
            ContextCompat.getColor(context, R.color.ble_ble_button_light_mode_ripple_color)
        }

        val iconColor = if (isDarkMode) {
            ContextCompat.getColor(context, R.color.ble_ble_text_dark_mode_color)
        } else {
            ContextCompat.getColor(context, R.color.ble_ble_text_light_mode_color)
        }

        val rippleBackground = binding.waving
        // The reflected paint field is private to the library. If it cannot be read, this is null
        // and the ripple keeps its default colour without any error.
        val paint = getPaint(rippleBackground)
        paint?.color = rippleColor

        binding.tvMessageBle.setTextColor(iconColor)
        binding.cdBleTvInactivePoint.setTextColor(iconColor)
    }

    /**
     * Retrieves the Paint object from a RippleBackground view using reflection.
     *
     * This method attempts to access the 'paint' field of the given RippleBackground instance
     * using reflection. If successful, it returns the Paint object; otherwise, it returns null.
     *
     * @param rippleBackground The RippleBackground view instance to retrieve the Paint object from.
     * @return The Paint object if retrieval is successful; null otherwise.
     */
    private fun getPaint(rippleBackground: RippleBackground): Paint? {
        // Try to retrieve the 'paint' field using reflection
        return try {
            val field: Field = RippleBackground::class.java.getDeclaredField("paint")
            field.isAccessible = true // Make the field accessible
            val paintValue = field.get(rippleBackground) // Retrieve the field value

            // Return the Paint object if it is of the correct type
            paintValue as? Paint
        } catch (e: Exception) {
            // Return null if any exception occurs (e.g., NoSuchFieldException)
            null
        }
    }

    /**
     * Displays an error dialog with the provided error code and reverts the button BLE status to
     * "Ready to Scanning".
     *
     * This function sets the BLE button status to "Ready to Scanning" and then shows an error dialog
     * based on the provided error code. The actual appearance and content of the error dialog
     * are determined by the `showErrorDialog` method of the `BLEErrorDialog` class.
     *
     * @param bleCustomErrorCode The custom error code indicating
     * the specific error that occurred during the BLE operation.
     */
    private fun showErrorDialog(bleCustomErrorCode: Int) {
        // The button returns to Ready before the dialog opens, so it can be pressed again once the
        // dialog is dismissed.
        setButtonBLUEStatusInReadyToScanning()
        BLEErrorDialog.showErrorDialog(bleCustomErrorCode, context)
    }

    /**
     * Sets the BLE button status to "Loading".
     *
     * This method is used internally to manage the BLE button state during loading operations.
     */
    private fun setButtonBLEStatusInLoading() {
        // Loading reuses the error colours without an icon. Only the progress bar signals
        // activity.
        bleStatus = BLEStatus.Loading
        customizeButtonShape(
            R.color.ble_ble_button_error_background_color,
            R.color.ble_ble_button_error_icon_color,
            withIcon = false,
            isNormalRippleBackgroundHeight = true
        )
        with(binding.btBle) {
            isEnabled = false
            background = buttonShape
            elevation = 0f
        }
        binding.cdBleTvInactivePoint.invisible()
        binding.progressBar.visible()
        // Stop ripple animation when loading is active
        binding.waving.stopRippleAnimation()
        binding.tvMessageBle.invisible()
    }

    /**
     * Sets the BLE button status to "Scanning".
     *
     * It updates the button appearance and starts the rippling effect animation.
     */
    private fun setButtonBLEStatusInScanning() {
        bleStatus = BLEStatus.Scanning
        with(binding.btBle) {
            isEnabled = false
            background = buttonShape
            // BUTTON_BLE_ELEVATION is in dp. For example, density 3.0 gives 36 px.
            elevation = resources.displayMetrics.density * BUTTON_BLE_ELEVATION
        }

        customizeButtonShape(
            R.color.ble_ble_button_in_scanning_background_color,
            R.color.ble_ble_button_in_scanning_icon_color,
            withIcon = true,
            isNormalRippleBackgroundHeight = true
        )
        binding.cdBleTvInactivePoint.invisible()
        binding.progressBar.invisible()
        // Start ripple animation when scanning is active
        binding.waving.startRippleAnimation()
        binding.tvMessageBle.visible()
        binding.tvMessageBle.text = context.getString(R.string.ble_template_ble_scanning)
    }

    /**
     * Sets the BLE button status to "Ready to Scanning".
     *
     * This method is used internally to manage the BLE button state when it is ready to start scanning.
     */
    private fun setButtonBLUEStatusInReadyToScanning() {
        // This is the only state that enables the button and makes clicks start permission
        // handling.
        bleStatus = BLEStatus.Ready
        with(binding.btBle) {
            isEnabled = true
            background = buttonShape
            elevation = resources.displayMetrics.density * BUTTON_BLE_ELEVATION
        }
        customizeButtonShape(
            R.color.ble_ble_button_ready_to_scanning_background_color,
            R.color.ble_ble_button_ready_to_scanning_icon_color,
            withIcon = true,
            isNormalRippleBackgroundHeight = true
        )
        binding.cdBleTvInactivePoint.invisible()
        binding.progressBar.invisible()
        // Stop ripple animation when not scanning
        binding.waving.stopRippleAnimation()
        binding.tvMessageBle.visible()
        binding.tvMessageBle.text = context.getString(
            R.string.ble_template_ble_ready_to_scanning,
            AccessControlConfigurationManager.getReadInstance(context.applicationContext).getName()
        )
    }

    /**
     * Sets the BLE button status to "Error".
     *
     * This method is used internally to handle error states in the BLE button's appearance and behavior.
     */
    private fun setBLEButtonStatusInError() {
        bleStatus = BLEStatus.Error
        with(binding.btBle) {
            isEnabled = false
            background = buttonShape
            elevation = 0f
        }
        customizeButtonShape(
            R.color.ble_ble_button_error_background_color,
            R.color.ble_ble_button_error_icon_color,
            withIcon = true,
            isNormalRippleBackgroundHeight = false
        )
        binding.progressBar.invisible()
        binding.waving.stopRippleAnimation()
        binding.cdBleTvInactivePoint.visible()
        // On devices without BLE, the message is hidden; otherwise it explains that no key is
        // available.
        if (shouldDisableBle) {
            binding.tvMessageBle.invisible()
        } else {
            binding.tvMessageBle.visible()
            binding.tvMessageBle.text = context.getString(R.string.ble_template_ble_error_not_has_key)
        }
    }

    private fun customizeButtonShape(
        backgroundColorId: Int,
        iconColorId: Int,
        withIcon: Boolean,
        isNormalRippleBackgroundHeight: Boolean
    ) {
        if (withIcon) {
            binding.btBle.setImageResource(R.drawable.ic_template_ble_button_icon)
        } else {
            // A transparent colour resource clears the icon, so the button shows only its
            // background.
            binding.btBle.setImageResource(android.R.color.transparent)
        }
        val paramsRipple =
            (binding.waving.layoutParams as ConstraintLayout.LayoutParams)
        // Error uses a different ripple height from all the other states.
        if (isNormalRippleBackgroundHeight) {
            paramsRipple.height =
                resources.getDimensionPixelSize(R.dimen.bl_component_RippleBackground_height)
        } else {
            paramsRipple.height =
                resources.getDimensionPixelSize(R.dimen.bl_component_RippleBackground_height_status_error)
        }
        binding.waving.layoutParams =
            paramsRipple
        // The filter tints the icon, and the drawable colour below sets the button fill.
        binding.btBle.setColorFilter(
            ContextCompat.getColor(
                context,
                iconColorId
            )
        )
        buttonShape.setColor(
            ContextCompat.getColor(context, backgroundColorId)
        )
    }

    /**
     * Emiting a key of BLE
     */
    private fun emitKey() {
        // This guard keeps a second emit from starting while one is Scanning, Loading or in Error.
        if (bleStatus == BLEStatus.Ready) {
            viewModel.emitKey(context.applicationContext)
        }
    }

    private fun liveDataEmitKey() {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.emitKeysStateState.collect { state ->
                    withContext(Dispatchers.Main) {
                        when (state) {
                            is EmitKeyStatus.Loading -> {
                                // Only updates the button status if the current status is Ready.
                                if (bleStatus == BLEStatus.Ready) {
                                    setButtonBLEStatusInScanning()
                                }
                            }

                            is EmitKeyStatus.Success -> {
                                // Restores the button to the Ready to Scanning state.
                                setButtonBLUEStatusInReadyToScanning()
                            }

                            is EmitKeyStatus.Failure -> {
                                // React to the specific error when emitting a key.
                                handleEmitKeyError(state.error)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles errors related to emitting a key.
     *
     * - **NoKeyForThisProvider**: the button status is set to "Error".
     * - **ProviderError**: handled by its error code:
     *   - **401, 410**: the button is set to "Ready to Scanning".
     *   - **405** (Bluetooth is off): the button is set to "Ready to Scanning" and Bluetooth
     *     activation is requested, or the error dialog is shown if no launcher is registered.
     *   - **502, 505**: the button is set to "Ready to Scanning" and the error dialog is shown.
     *   - **414** and any other code: the button status is set to "Error".
     * - **Other errors**: the button is set to "Ready to Scanning".
     *
     * @param error The error that occurred during the BLE operation.
     */
    private fun handleEmitKeyError(error: EmitKeyError) {
        when (error) {
            is EmitKeyError.NoKeyForThisProvider -> {
                // When there is no key, the button status is changed to error.
                setBLEButtonStatusInError()
            }

            is EmitKeyError.ProviderError -> {
                // Errors coming from the provider are handled by their code.
                LogCat.d(TAG, "bleCallback_end" + error.code)
                when (error.code) {
                    505 -> {
                        // Is an unknown error from ble operation"
                        // "Es un error desconocido de la operación de ble."
                        setButtonBLUEStatusInReadyToScanning().also {
                            showErrorDialog(505)
                        }
                    }

                    410 -> {
                        // "The key does not have permission to be bound to the lock"
                        // "La llave no tiene permisos para realizar la acción en este dispositivo"
                        setButtonBLUEStatusInReadyToScanning()
                    }

                    401 -> {
                        // "Unauthorized"
                        // "No tiene acceso al sistema de control de accesos."
                        setButtonBLUEStatusInReadyToScanning()
                    }

                    405 -> {
                        // "Bluetooth is Off"
                        // "El bluetooth del dispositivo está apagado"
                        setButtonBLUEStatusInReadyToScanning()
                        // The dialog is the fallback when the safe call yields null, as it does
                        // when no launcher is registered, for example after onDestroy.
                        saltoBLEPermissionLaunch?.activateBleLaunch()
                            ?: showErrorDialog(405)
                    }

                    414 -> {
                        // Fatal Error
                        // "Ha ocurrido un error en la obtención de la llave de acceso"
                        setBLEButtonStatusInError()
                    }

                    502 ->
                        // "Bad Gateway"
                        // "Ha ocurrido un error al conectar con el servicio para obtener los accesos de salto."
                        setButtonBLUEStatusInReadyToScanning().also {
                            showErrorDialog(502)
                        }

                    else -> {
                        // Any other code is treated as a fatal error.
                        setBLEButtonStatusInError()
                    }
                }
            }

            else -> {
                // The button is restored to the Ready to Scanning state.
                setButtonBLUEStatusInReadyToScanning()
            }
        }
    }

    /**
     * Handles the live data from the ViewModel related to obtaining Salto keys.
     *
     * This function observes the state flow of the Salto keys from the ViewModel and updates the UI
     * based on the current state. The state can be one of the following:
     *
     * - **Loading**: When the keys are being fetched from the ViewModel. The button is set to a loading state.
     * - **Success**: When the keys have been successfully fetched. The button is set to "Ready to Scanning".
     * - **Failure**: When an error occurs during the fetching of keys. The `handleGetKeyError` method is called
     *   to process the error.
     *
     * This function ensures that the UI reflects the state of the key retrieval process accurately.
     */
    private fun livedataGetSaltoKey() {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getSaltoKeysState.collect { state ->
                    when (state) {
                        is GetSaltoKeysStatus.Loading -> {
                            // Litedata getSaltoKey method to response Loading status
                            setButtonBLEStatusInLoading()
                        }

                        is GetSaltoKeysStatus.Success -> {
                            // Enables the button status only if the operation was successful.
                            setButtonBLUEStatusInReadyToScanning()
                        }

                        is GetSaltoKeysStatus.Failure -> {
                            handleGetKeyError(state.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles errors related to obtaining the key from the ViewModel.
     * When an error occurs, the following actions are performed:
     * - [GetSaltoKeysError.AccessDenied]: Notify the listener of access denial.
     * - [GetSaltoKeysError.LoginRequired]: Notify the listener of access denial.
     * - In every case the button status is set to "Error".
     *
     * @param error The error that occurred during the key retrieval process.
     */
    private fun handleGetKeyError(error: GetSaltoKeysError) {
        // Error types not listed here skip the listener.
        when (error) {
            is GetSaltoKeysError.AccessDenied -> {
                campusDigitalBLEListener?.onAccessDenied()
            }

            is GetSaltoKeysError.LoginRequired -> {
                campusDigitalBLEListener?.onAccessDenied()
            }

            else -> {}
        }
        // Every key-fetch failure ends in Error, including the two cases that notify the listener
        // first. Other error types only change the button.
        setBLEButtonStatusInError()
    }

    /**
     * Observes the live data from the ViewModel for the success of sending access control analytics.
     *
     * When the access control analytics request is successful, this function triggers
     * the `onAccessDenied` callback on the `campusDigitalBLEListener`.
     *
     */
    private fun liveSendAccessControlGetAnalyticsSuccess() {
        viewModel.liveSendAccessControlGetAnalyticsSuccess.observe(
            lifecycleOwner,
        ) {
            // Delivered only while lifecycleOwner is active. On analytics success, the listener
            // receives onAccessDenied.
            campusDigitalBLEListener?.onAccessDenied()
        }
    }

    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                onResume()
            }

            Lifecycle.Event.ON_PAUSE -> {
                onPause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                onDestroy()
            }
            else -> {}
        }
    }

    private fun onResume() {
    }

    private fun onPause() {
        // Pausing while Scanning drops back to Ready and stops the ripple, so the view never
        // resumes showing a scan in progress.
        if (bleStatus == BLEStatus.Scanning) setButtonBLUEStatusInReadyToScanning()
    }

    private fun onDestroy() {
        // Clearing the store clears the view model. Removing the observer stops further lifecycle
        // callbacks on this view.
        saltoBLEPermissionLaunch = null
        viewModelStore.clear()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    enum class BLEMode {
        Light,
        Dark
    }

    companion object {
        /**
         * Elevation for the Ready and Scanning states, in dp; Loading and Error use 0.
         */
        private const val BUTTON_BLE_ELEVATION = 12f
        /**
         * Shared by every instance. registerForActivityResult sets it, and the onDestroy of any
         * instance clears it, so one view's destruction leaves the others without a launcher until
         * the next registration.
         */
        private var saltoBLEPermissionLaunch: SaltoBLEPermissionLaunch? = null

        /**
         * Registers for an activity result and initializes the [SaltoBLEPermissionLaunch].
         *
         * This method is used to register the necessary components for handling ble key access
         * permissions through an activity or fragment
         * based on its lifecycle state. It must be called within the `onCreate` method of an
         * activity (including Fragment activities like DialogFragments) or a fragment.
         *
         * @param lifecycleRegistry The [Lifecycle] registry to track the current lifecycle state.
         * @param activityResultCaller The [ActivityResultCaller] used to handle activity results.
         * @throws IllegalStateException if the lifecycle registry is already in a STARTED state.
         */
        fun registerForActivityResult(
            lifecycleRegistry: Lifecycle,
            activityResultCaller: ActivityResultCaller
        ) {
            // The AndroidX result API requires registration before the owner reaches STARTED.
            // Checking here makes the failure point at this call rather than inside the launcher.
            check(!lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                "Must call registerForActivityResult() in onCreate() of Activity or Fragment ." +
                    "LifecycleOwner $lifecycleRegistry is attempting to register " +
                    "while current state is " +
                    "${lifecycleRegistry.currentState}. LifecycleOwners must call register " +
                    "before they are STARTED. "
            }
            saltoBLEPermissionLaunch = SaltoBLEPermissionLaunch(activityResultCaller)
        }

        /**
         * The class name used for logging purposes.
         * Used to identify log messages related to this class within the log output.
         */
        private val TAG = CampusDigitalBLE::class.simpleName
    }
}
