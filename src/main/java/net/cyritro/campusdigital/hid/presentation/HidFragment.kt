/*
 * Drives the mobile access screen through credential activation, showing a loading view while
 * setup runs and then one of three access states. On view creation it either shows the inactive
 * layout requested by arguments or checks whether the mobile keys endpoint is already set up. If
 * the endpoint is not set up, it stores ACTIVATING, reads the device id and asks the view model
 * for configuration. LiveData observers chain the rest: configuration initializes and starts the
 * SDK, startup completion requests the invitation, and the invitation result or a backend error
 * picks the state and, for errors, navigates to a result screen. The state is persisted through
 * StorageHelper and re-checked on resume and on local "checkStatus" broadcasts, where permission
 * availability decides between active and paused.
 */
package net.cyritro.campusdigital.hid.presentation

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import com.hid.origo.api.OrigoMobileKeysApiErrorCode
import com.cyritro.campusdigitaluiresources.utils.extentions.getHtmlSpannedString
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentDigitalHidViewBinding
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.presentation.base.BaseFragment
import net.cyritro.campusdigital.hid.presentation.result.HidResultHidSdk
import net.cyritro.campusdigital.hid.presentation.result.HidResultReader
import net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.StorageHelper
import net.cyritro.campusdigital.view.utils.UtilsHid

/**
 * Hilt-injected fragment that is also the permission helper's status listener, so that helper can
 * call setActiveState and setPausedState on it directly.
 */
@AndroidEntryPoint(BaseFragment::class)
class HidFragment :
    Hilt_HidFragment<FragmentDigitalHidViewBinding>(R.layout.fragment_digital_hid_view),
    ManagerHIDPermission.ChangedHIDStatus {
    /**
     * Name that the base fragment obtains through this override.
     */
    override fun getClassSimpleName() = HidFragment::class.java.simpleName

    /**
     * SDK wrapper shared by every state method; it is injected before onViewCreated, so all the
     * state methods can call it.
     */
    @Inject
    lateinit var accessHIDManager: AccessHIDManager

    // ViewModel
    private val hidViewModel: HidViewModel by viewModels()
    /**
     * Assigned only in getHidParamsValues, which initHidSdk runs before requesting configuration;
     * the startup callback reads it only after that configuration has arrived and startUp has
     * completed.
     */
    private lateinit var deviceId: String
    /**
     * Built with this fragment as both host and listener; the banner click handlers call into it,
     * and permission changes come back as setActiveState or setPausedState.
     */
    private val checkHidePermission = ManagerHIDPermission(this, this)
    /**
     * Action that registerBroadcast filters on, so broadcastReceiver only reacts to intents sent
     * with this action.
     */
    private val BROADCAST_KEY = "checkStatus"

    /**
     * Passed to startUp from the configuration observer; success moves on to the invitation
     * request, failure ends activation on a result screen.
     */
    private var callBackStartup = object : AccessHIDManager.StartUp.InitSdkCallback {

        // Third step of activation, after configuration and SDK startup, keyed by the ANDROID_ID
        // read in initHidSdk.
        override fun onStartUpCompleted() {
            hidViewModel.getHIDInvitationOrProceedWithUpdate(deviceId)
        }

        // The Error status built here has an empty first field plus the SDK code and message, so
        // initUI takes its non-Success branch and deactivates; the result screen receives
        // hidViewModel.getInvitationCodeStatus() instead of this status.
        override fun onStartUpFailed(errorCode: String, message: String) {
            // The error UI and navigation happen whether or not stored user keys exist.
            initUI(invitationCodeStatus = InvitationCodeStatus.Error("", errorCode, message))
            navigateToResult(HidResultHidSdk.ErrorInitSDKTryAgain(hidViewModel.getInvitationCodeStatus()))
        }
    }
    /**
     * Reads the inactive-layout flag from the arguments; it is null when there are no arguments or
     * no key, a non-Boolean value throws ClassCastException, and only true skips activation.
     */
    private val requestHidError: Boolean?
        get() = this.arguments?.getSerializable(KEY_HID_LAYOUT_INACTIVE)
            ?.let { it as Boolean }

    /**
     * Optional error payload from the arguments; only its invitationCodeStatus is passed on, from
     * the information click.
     */
    private val requestHidErrorData: HidResultHidSdk?
        get() = this.arguments?.getSerializable(KEY_ERROR_DATA)
            ?.let { it as HidResultHidSdk }

    /**
     * Active only between onResume and onPause; every state except a stored INACTIVE is
     * re-evaluated, so unlike onResume a broadcast during ACTIVATING can still switch to active or
     * paused.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val accessHidState = StorageHelper.getAccessHidState(requireContext())
            if (accessHidState != AccessStatus.INACTIVE.toString()) {
                if (ManagerHIDPermission.canUseHID(requireContext())) {
                    setActiveState()
                } else {
                    setPausedState()
                }
            }
        }
    }

    /**
     * Order matters: navController must be set and the observers registered before manageHidState,
     * because SDK callbacks and LiveData results navigate through it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        initLiveData()
        // With the inactive flag the view model never receives the manager and no SDK work starts;
        // the layout only shows the inactive state.
        if (requestHidError == true) {
            setInactiveState()
        } else {
            hidViewModel.setAccessHIDManagerData(accessHIDManager)
            manageHidState()
        }
        initHeader()
        initClickListenerInformation()
    }

    /**
     * Chooses between refreshing an existing endpoint and a full activation; an
     * UninitializedPropertyAccessException from mobileKeysFactory is treated the same as having no
     * keys object.
     */
    private fun manageHidState() {
        val mobileKeys = try {
            accessHIDManager.mobileKeysFactory()
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        mobileKeys?.let {
            // An endpoint that is already set up only triggers the update, with no progress bar
            // and no ACTIVATING state.
            if (it.mobileKeys.isEndpointSetupComplete) {
                hidViewModel.endPointUpdate()
            } else {
                StorageHelper.setAccessHidState("ACTIVATING", requireContext())
                isProgressbarVisible(true)
                initHidSdk()
            }
            // The block returns Unit, never null, so the elvis branch below runs only when
            // mobileKeys itself is null.
            Unit
        } ?: StorageHelper.setAccessHidState("ACTIVATING", requireContext()).also {
            isProgressbarVisible(true)
            initHidSdk()
        }
    }

    /**
     * Request to backend HID data and call to the startup method
     */
    private fun initHidSdk() {
        // Must come before the configuration request, since the startup callback later reads
        // deviceId.
        getHidParamsValues()
        UtilsHid.getNfcStatus(requireContext())
        UtilsHid.getBluetoothStatus(requireContext())
        // Its outcome arrives through hidConfigurationLiveData on success or viewErrorBackendState
        // on failure.
        hidViewModel.getHIDConfiguration()
    }

    private fun initHeader() {
        // Back delegates to the activity; close is left empty, so it does nothing.
        binding.fragmentDigitalHidHeader.configure(
            getString(R.string.hid_main_toolbar_text),
            object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    requireActivity().onBackPressed()
                }

                override fun onClickClose() {
                }
            })
    }

    private fun initDetailText(detailText: String) {
        binding.lFragmentHidMain.tvDetail.text = detailText
    }

    /**
     * Only Success looks at permissions; every other status, whatever its subtype, leads to the
     * inactive state, which also deactivates the SDK. The progress bar is hidden afterwards in
     * every case, so each call ends the loading view.
     */
    private fun initUI(invitationCodeStatus: InvitationCodeStatus) {
        when (invitationCodeStatus) {
            is InvitationCodeStatus.Success -> {

                if (ManagerHIDPermission.canUseHID(requireContext())) {
                    setActiveState()
                } else {
                    setPausedState()
                }
            }

            else -> {
                setInactiveState()
            }
        }
        isProgressbarVisible(false)
    }

    /**
     * Starts scanning and stores ACTIVE; the literal strings stored here and below must equal the
     * AccessStatus toString values that onResume and broadcastReceiver compare against.
     */
    override fun setActiveState() {
        accessHIDManager.initScanning(requireContext())
        StorageHelper.setAccessHidState("ACTIVE", requireContext())
        binding.bannerInfoNFC.gone()
        binding.bannerInfoBluetooth.gone()
        initAccessStatus(AccessStatus.ACTIVE)
    }

    /**
     * Deactivates the SDK and stores INACTIVE, which onResume and broadcastReceiver then leave
     * unchanged until activation runs again.
     */
    private fun setInactiveState() {
        accessHIDManager.deactivateHID()
        StorageHelper.setAccessHidState("INACTIVE", requireContext())
        binding.bannerInfoNFC.gone()
        binding.bannerInfoBluetooth.gone()
        initAccessStatus(AccessStatus.INACTIVE)
    }

    /**
     * Deactivates the SDK, shows both permission banners with texts formatted with the institution
     * name, and rebinds their click handlers each time this state is entered.
     */
    override fun setPausedState() {
        accessHIDManager.deactivateHID()
        StorageHelper.setAccessHidState(AccessStatus.PAUSED.toString(), requireContext())
        binding.bannerInfoNFC.visible()
        binding.bannerInfoBluetooth.visible()
        val nfc = resources.getHtmlSpannedString(
            R.string.hid_main_nfc_permission_text,
            "Northgate Academy"
        )
        val bluetooth = resources.getHtmlSpannedString(
            R.string.hid_main_bluetooth_permission_text,
            "Northgate Academy"
        )

        binding.bannerInfoNFC.configureScreenWithCharSequence(
            nfc,
            R.drawable.ic_informative_banner_exclamation,
            R.color.fragment_hid_permission_background_dark_color,
            R.color.white
        )

        binding.bannerInfoBluetooth.configureScreenWithCharSequence(
            bluetooth,
            R.drawable.ic_informative_banner_exclamation,
            R.color.fragment_hid_permission_background_neutral_color,
            R.color.fragment_hid_text_detail
        )
        initClickListerBanners()
        initAccessStatus(AccessStatus.PAUSED)
    }

    /**
     * Each banner opens its own permission flow; the outcome comes back through the
     * ChangedHIDStatus callbacks.
     */
    private fun initClickListerBanners() {
        binding.bannerInfoNFC.setOnClickListener {
            checkHidePermission.enableNFC()
        }
        binding.bannerInfoBluetooth.setOnClickListener {
            checkHidePermission.manageBluetoothPermissions()
        }
    }

    /**
     * Detail text is reset for every state. ACTIVE uses the activate drawable with a green dot;
     * INACTIVE and PAUSED share the inactivate drawable and differ only in dot tint and texts.
     */
    private fun initAccessStatus(accessStatus: AccessStatus) {
        val detailText = this.resources.getString(
            R.string.hid_main_detail_text,
            "Northgate Academy"
        )
        initDetailText(detailText)

        when (accessStatus) {
            AccessStatus.ACTIVE -> {
                binding.lFragmentHidMain.ivHIDPhone.setBackgroundResource(R.drawable.ic_hid_activate_button)


                val selectedColor = ContextCompat.getColor(requireContext(), R.color.green_circle)
                binding.lFragmentHidMain.ivHidStatus.visible()
                ImageViewCompat.setImageTintList(
                    binding.lFragmentHidMain.ivHidStatus,
                    ColorStateList.valueOf(selectedColor)
                )
                binding.lFragmentHidMain.tvHidStatus.text =
                    getString(R.string.hid_main_access_active_text)
                binding.lFragmentHidMain.tvDetailState.text =
                    getString(R.string.hid_main_detail_active_text)

            }

            AccessStatus.INACTIVE -> {
                binding.lFragmentHidMain.ivHIDPhone.setBackgroundResource(R.drawable.ic_hid_inactivate_button)
                val selectedColor = ContextCompat.getColor(requireContext(), R.color.red_circle)

                binding.lFragmentHidMain.ivHidStatus.visible()
                ImageViewCompat.setImageTintList(
                    binding.lFragmentHidMain.ivHidStatus,
                    ColorStateList.valueOf(selectedColor)
                )
                binding.lFragmentHidMain.tvHidStatus.text =
                    getString(R.string.hid_main_access_inactive_text)
                binding.lFragmentHidMain.tvDetailState.text =
                    getString(R.string.hid_main_detail_inactive_text)

            }

            AccessStatus.PAUSED -> {
                binding.lFragmentHidMain.ivHIDPhone.setBackgroundResource(R.drawable.ic_hid_inactivate_button)
                val selectedColor = ContextCompat.getColor(requireContext(), R.color.orange_circle)


                binding.lFragmentHidMain.ivHidStatus.visible()
                ImageViewCompat.setImageTintList(
                    binding.lFragmentHidMain.ivHidStatus,
                    ColorStateList.valueOf(selectedColor)
                )
                binding.lFragmentHidMain.tvHidStatus.text =
                    getString(R.string.hid_main_access_paused_text)
                binding.lFragmentHidMain.tvDetailState.text =
                    getString(R.string.hid_main_detail_paused_text)
            }

            else -> {}
        }
    }

    private fun initClickListenerInformation() {
        binding.lFragmentHidMain.clInformation.setOnClickListener {
            val bundle = Bundle().apply {
                // Puts null when the fragment was opened without error data, so the detail screen
                // has to accept a missing value.
                putSerializable(KEY_ERROR_DATA, requestHidErrorData?.invitationCodeStatus)
            }
            navController.navigate(
                R.id.action_hidFragment_to_hidFragmentDetail,
                bundle
            )
        }
    }

    /**
     * Switches between the loading container and the main container, so exactly one of the two is
     * visible after each call.
     */
    private fun isProgressbarVisible(visible: Boolean) {
        if (visible) {
            binding.lFragmentHidLoadingView.clProgressBar.visible()
            binding.lFragmentHidMain.clHidMain.gone()
        } else {
            binding.lFragmentHidLoadingView.clProgressBar.gone()
            binding.lFragmentHidMain.clHidMain.visible()
        }
    }

    private fun initLiveData() {
        // Observers are tied to the view lifecycle, so they stop with the view. A backend error is
        // turned into an Error status, shown as inactive, and always routed to the contact
        // variant.
        hidViewModel.viewErrorBackendState.observe(viewLifecycleOwner) { error ->
            LogCat.log(LogCat.LogType.E, TAG, "Error: $error")
            initUI(
                invitationCodeStatus = InvitationCodeStatus.Error(
                    "",
                    error.statusCode.toString(),
                    error.message
                )
            )
            navigateToResult(
                HidResultHidSdk.ErrorContactUni(
                    InvitationCodeStatus.Error(
                        "",
                        error.statusCode.toString(),
                        error.message
                    )
                )
            )
        }

        // HID NETWORK REQUEST SUCCESS
        hidViewModel.hidConfigurationLiveData.observe(viewLifecycleOwner) { paramsToConnect ->
            LogCat.log(
                LogCat.LogType.D,
                TAG,
                "Application ID=${paramsToConnect.applicationId}  Application Version=${paramsToConnect.applicationVersion}  LockServiceCode=${paramsToConnect.lockServiceCode}  OpeningTriggers=${paramsToConnect.openingTriggers}"
            )
            // Initialize must run before startUp; the startup outcome arrives later through
            // callBackStartup.
            accessHIDManager.initialize(
                requireContext(),
                paramsToConnect
            )
            accessHIDManager.startUp(
                requireContext(),
                paramsToConnect,
                callBackStartup
            )
        }

        // Final step of activation: Success leads to active or paused, while an Error also leaves
        // for a result screen chosen by its code.
        hidViewModel.hidInvitationLiveData.observe(viewLifecycleOwner) { invitationCode ->
            LogCat.log(
                LogCat.LogType.D,
                TAG,
                "Invitation Code=${invitationCode.invitationCode}"
            )
            initUI(invitationCode)
            if (invitationCode is InvitationCodeStatus.Error) {
                manageNavigationToErrorScreen(invitationCode)
            }
        }
    }

    /**
     * Matches the error code string against SDK enum names. INTERNAL_ERROR, SERVER_UNREACHABLE,
     * SDK_BUSY, VAULT_CORRUPT and the network, server and unknown errors go to the retry result;
     * the other named codes and any unrecognized code go to the contact result. For example,
     * "SDK_BUSY" leads to ErrorInitSDKTryAgain. Both variants carry
     * hidViewModel.getInvitationCodeStatus(), not the passed status.
     */
    private fun manageNavigationToErrorScreen(invitationCodeStatus: InvitationCodeStatus.Error) {
        when (invitationCodeStatus.errorCode) {
            OrigoMobileKeysApiErrorCode.INTERNAL_ERROR.name -> navigateToResult(
                HidResultHidSdk.ErrorInitSDKTryAgain(
                    hidViewModel.getInvitationCodeStatus()
                )
            )

            OrigoMobileKeysApiErrorCode.INVALID_INVITATION_CODE.name ->
                navigateToResult(
                    HidResultHidSdk.ErrorContactUni(
                        hidViewModel.getInvitationCodeStatus()
                    )
                )

            OrigoMobileKeysApiErrorCode.DEVICE_SETUP_FAILED.name -> navigateToResult(
                HidResultHidSdk.ErrorContactUni(hidViewModel.getInvitationCodeStatus())
            )

            OrigoMobileKeysApiErrorCode.SERVER_UNREACHABLE.name -> navigateToResult(
                HidResultHidSdk.ErrorInitSDKTryAgain(
                    hidViewModel.getInvitationCodeStatus()
                )
            )

            OrigoMobileKeysApiErrorCode.SDK_INCOMPATIBLE.name -> navigateToResult(
                HidResultHidSdk.ErrorContactUni(hidViewModel.getInvitationCodeStatus())
            )

            OrigoMobileKeysApiErrorCode.SDK_BUSY.name -> navigateToResult(
                HidResultHidSdk.ErrorInitSDKTryAgain(
                    hidViewModel.getInvitationCodeStatus()
                )
            )

            OrigoMobileKeysApiErrorCode.DEVICE_NOT_ELIGIBLE.name -> navigateToResult(
                HidResultHidSdk.ErrorContactUni(hidViewModel.getInvitationCodeStatus())
            )

            OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP.name -> navigateToResult(
                HidResultHidSdk.ErrorContactUni(
                    hidViewModel.getInvitationCodeStatus()
                )
            )

            OrigoMobileKeysApiErrorCode.VAULT_CORRUPT.name -> navigateToResult(
                HidResultHidSdk.ErrorInitSDKTryAgain(
                    hidViewModel.getInvitationCodeStatus()
                )
            )

            OrigoMobileKeysApiErrorCode.ORIGO_INVALID_APP_NAME.name -> navigateToResult(
                HidResultHidSdk.ErrorContactUni(hidViewModel.getInvitationCodeStatus())
            )

            OrigoMobileKeysApiErrorCode.ORIGO_NETWORK_ERROR.name -> navigateToResult(
                HidResultHidSdk.ErrorInitSDKTryAgain(
                    hidViewModel.getInvitationCodeStatus()
                )
            )

            OrigoMobileKeysApiErrorCode.ORIGO_SERVER_ERROR.name -> navigateToResult(
                HidResultHidSdk.ErrorInitSDKTryAgain(
                    hidViewModel.getInvitationCodeStatus()
                )
            )

            OrigoMobileKeysApiErrorCode.ORIGO_UNKNOWN_ERROR.name -> navigateToResult(
                HidResultHidSdk.ErrorInitSDKTryAgain(
                    hidViewModel.getInvitationCodeStatus()
                )
            )

            else -> navigateToResult(
                HidResultHidSdk.ErrorContactUni(hidViewModel.getInvitationCodeStatus())
            )
        }
    }

    /**
     *  Hid requires a unique phone id
     */
    private fun getHidParamsValues() {
        // ANDROID_ID stays the same for this app on this device until a factory reset, which makes
        // it usable as the device key for the invitation request.
        deviceId =
            Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * The result screen receives the outcome under the "key_hid_result" argument key.
     */
    private fun navigateToResult(hidResultSuccessError: HidResultHidSdk) {
        val bundle = Bundle().apply {
            putSerializable("key_hid_result", hidResultSuccessError)
        }
        navController.navigate(
            R.id.action_hidFragment_to_hidResultFragment,
            bundle
        )
    }

    override fun getViewBinding(): FragmentDigitalHidViewBinding {
        return FragmentDigitalHidViewBinding.inflate(layoutInflater)
    }

    /**
     * The two public keys are the argument names that callers use to open this fragment in the
     * inactive or error mode.
     */
    companion object {
        const val KEY_HID_LAYOUT_INACTIVE = "key_hid_layout_inactive"
        const val KEY_ERROR_DATA = "key_error_data"
        private val TAG = HidFragment::class.java.simpleName
    }

    /**
     * Launches the HID reader result activity
     */
    private fun launchHidResultReaderActivity(context: Context, result: HidResultReader) {
        // When the reader result activity is already on top, a close broadcast goes out before the
        // new instance starts.
        val intent: Intent = HidResultReaderActivity.buildIntent(context, result)
        if (isHidResultReaderActivityLaunched(context)) {
            launchLocalBroadCastToClose(context)
        }
        context.startActivity(intent)
    }

    private fun isHidResultReaderActivityLaunched(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Inspects only the top activity of the first running task and compares its fully
        // qualified class name.
        val topActivity = activityManager.getRunningTasks(Int.MAX_VALUE).get(0).topActivity
        return topActivity?.className ==
                "net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity"
    }

    private fun launchLocalBroadCastToClose(context: Context) {
        // Local-only broadcast; the activity that should close is expected to listen for this
        // action.
        val intent = Intent("key_hid_finish")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with registerBroadcast in onResume, so the receiver only hears broadcasts while
        // the screen is in the foreground.
        unregisterBroadcast()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the unregistration done in onPause.
        unregisterBroadcast()
    }

    override fun onResume() {
        super.onResume()
        val accessHidState = StorageHelper.getAccessHidState(requireContext())
        // INACTIVE and ACTIVATING are skipped so resuming neither revives an inactive key nor
        // interrupts activation; otherwise permissions are re-checked, since they may have changed
        // while the screen was away.
        if (accessHidState != AccessStatus.INACTIVE.toString() &&
            accessHidState != AccessStatus.ACTIVATING.toString()
        ) {
            if (ManagerHIDPermission.canUseHID(requireContext())) {
                setActiveState()
            } else {
                setPausedState()
            }
        }

        // Registered after the state check, so broadcasts are handled only while resumed.
        registerBroadcast()

    }

    private fun registerBroadcast() {
        val broadIntent = IntentFilter()
        broadIntent.addAction(BROADCAST_KEY)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, broadIntent)
    }

    private fun unregisterBroadcast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }
}
