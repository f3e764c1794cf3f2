/*
 * Drives the home screen: a banner carousel, pull-to-refresh, and either a widgets grid or a
 * single-service view, depending on how many widgets the list holds. When
 * `WidgetListInstance.hasHID` is true, it also runs the HID access flow. `getHIDConfiguration`
 * leads to `hidConfigurationLiveData`, then to SDK `initialize` and `startUp`, then to
 * `callBackStartup`. That requests an invitation, and the `hidInvitationLiveData` result goes to
 * `manageInvitationCodeStatus`. HID state lives in two places: the in-memory `accessStatus` and a
 * stored `AccessStatus` name in `StorageHelper`. Most methods write the stored name and then let
 * `manageHidState` apply it. `onResume` re-checks the state and registers the close-notification
 * receiver, and `onPause` unregisters it.
 */
package net.cyritro.campusdigital.view.fragment.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.needUpdateCall.HomeNeedUpdateCallController
import net.cyritro.campusdigital.databinding.FragmentHomeBinding
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.presentation.AccessStatus
import net.cyritro.campusdigital.hid.presentation.InitOrStopScanHid
import net.cyritro.campusdigital.hid.presentation.InvitationCodeStatus
import net.cyritro.campusdigital.hid.presentation.ManagerHIDPermission
import net.cyritro.campusdigital.listener.CheckHIDStatusListener
import net.cyritro.campusdigital.models.widgets.WidgetsListParcelable
import net.cyritro.campusdigital.view.activity.BaseAppCompatActivity
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDialogFragment
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.fragment.home.contentservice.ContentOneService
import net.cyritro.campusdigital.view.fragment.home.contentservice.ContentService
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor
import net.cyritro.campusdigital.view.utils.StorageHelper
import net.cyritro.campusdigital.view.utils.WidgetListInstance
import net.cyritro.campusdigital.view.utils.activityLifecycle.CheckAccessTokenStatusManager
import net.cyritro.campusdigital.viewmodel.BluetoothNFCStatusViewModel
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigital.viewmodel.home.HomeViewModel
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.error.ShowServiceError
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBanner
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBannerRequestStatusObserver
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBannerVisibilityListener
import net.cyritro.campusdigitalservices.templateinit.Details
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListener
import net.cyritro.campusdigitalservices.templateinit.listener.CloseBannerContentListener

@AndroidEntryPoint(BaseDataBindingFragment::class)
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(), NavigationHomeListener, CheckHIDStatusListener {

    /**
     * Used only on HID paths: it is handed to the view model in `onViewCreated`, and it starts or
     * stops scanning in the state methods.
     */
    @Inject
    lateinit var accessHIDManager: AccessHIDManager

    /**
     * Scoped to this fragment; `onDestroyView` calls `clearData` on it, while the observers
     * registered with `viewLifecycleOwner` stop with the view.
     */
    private val homeViewModel : HomeViewModel by viewModels()
    /**
     * Recreated on every `showMoreOneService` call, so it stays null until the multi-service path
     * has run; `toCredentialAndAccessControl` dereferences it with `!!`.
     */
    private var dialogCredentialAndAccessControl: DialogCredentialAndAccessControl? = null
    /**
     * Created either in `showMoreOneService` or in `setActivatingState`; most HID methods
     * dereference it with `!!`, so they require one of those to have run first.
     */
    private var widgetsFragment: WidgetsFragment? = null

    private val TAG = HomeFragment::class.simpleName

    /**
     * Built once, on the first single-service display, and reused on later refreshes.
     */
    private var contentOneService: ContentService? = null

    /**
     * Assigned only inside the token-checked block of `showBanner`.
     */
    private lateinit var carouselBanner: CarouselBanner

    /**
     * Holds the device's `ANDROID_ID`; it is set only on the HID path of `onViewCreated` and is
     * read by `callBackStartup`, so a startup callback requires that path to have run.
     */
    private lateinit var deviceId: String

    /**
     * Its `needUpdateAllWidgetsDetail` flag is raised after each successful widget list load and
     * lowered once `showMoreOneService` has pushed the update into an attached `WidgetsFragment`.
     */
    var needUpdateCallController :  HomeNeedUpdateCallController = HomeNeedUpdateCallController()

    /**
     * In-memory HID status. It is null until an HID step sets it, and `checkStatusAfterOnResume`
     * uses that null as its gate. The stored string in `StorageHelper` can differ from it.
     */
    private var accessStatus: AccessStatus? = null

    /**
     * Passed as the badge argument to `setDataWidgetHid` in `manageInvitationCodeStatus` and to
     * `WidgetsFragment.init`; it is true after any failure and false after a successful
     * invitation.
     */
    private var showErrorBadgeHID = false
    /**
     * Set true only when `manageHidState` meets an empty or unrecognized stored state; it is
     * passed as the last argument when the widgets fragment is created.
     */
    private var isWidgetHidLoaded = false

    /**
     * Registered in `onResume` and unregistered in `onPause`, so it only receives broadcasts while
     * the fragment is resumed.
     */
    private val hidCloseNotificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Persists `PAUSED` first, so that `manageHidState` reads it back and takes the paused
            // branch, which deactivates HID.
            StorageHelper.setAccessHidState(AccessStatus.PAUSED.toString(), requireContext())
            manageHidState()
        }
    }

    /**
     * Receives the result of `accessHIDManager.startUp`, which the configuration observer
     * triggers.
     */
    private var callBackStartup =
        object : AccessHIDManager.StartUp.InitSdkCallback {
            override fun onStartUpCompleted() {
                // The invitation result comes back through `hidInvitationLiveData` and is handled
                // by `manageInvitationCodeStatus`.
                homeViewModel.getHIDInvitationOrProceedWithUpdate(deviceId)
            }

            // The error badge is flagged and the error shown whether or not stored user keys
            // exist, as in HidFragment.
            override fun onStartUpFailed(errorCode: String, message: String) {
                showErrorBadgeHID = true
                // `manageInvitationCodeStatus` treats any non-Success status as a failure, so this
                // moves HID to `INACTIVE`.
                val error = InvitationCodeStatus.Error("", errorCode, message)
                manageInvitationCodeStatus(error)
            }
        }

    /**
     * The factory is needed because the view model is built with the `Application`.
     */
    private val bluetoothNFCStatusViewModel: BluetoothNFCStatusViewModel by viewModels {
        BluetoothNFCStatusViewModel.Factory(requireActivity().application)
    }

    override fun getViewBinding() = FragmentHomeBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, before any of the setup below.
        CheckAccessTokenStatusManager.INSTANCE.init()
        // All HID wiring is skipped when the widget list has no HID entry.
        if(WidgetListInstance.hasHID) {
            // Must precede the observers, because `callBackStartup` reads `deviceId` once startup
            // completes.
            getHidParamsValues()
            // Gives the view model the manager before `initLiveDataHid` starts observing its
            // results.
            homeViewModel.setAccessHIDManagerData(accessHIDManager)
            // Wires the HID observers, so a fetched configuration leads to SDK start-up.
            initLiveDataHid()
            (requireActivity() as BaseAppCompatActivity).setBluetoothNFCStatusViewModel(
                bluetoothNFCStatusViewModel,
                this
            )
            // Runs after the observers and the activity hookup have been set up.
            InitOrStopScanHid().init(requireContext())
        }

        // The observer is registered before `initData`; later list loads therefore re-run
        // `manageOneOrMoreServices` on top of the cached first render.
        liveGetWidgetList()
        // The first render uses the list already cached in `WidgetListInstance`, without waiting
        // for a new request.
        initData(WidgetListInstance.widgetList)
        // Clears the refresh spinner, so none shows while the cached content is first rendered.
        setStatusRefresh(false)
        (requireActivity() as HomeActivity).bottomBar?.visible()

        // The same color as in `setStatusBarColor`; applied here so it is already correct when the
        // view is first shown.
        setStatusBarWithColor(
            ContextCompat.getColor(requireContext(), R.color.home_background_color),
            true
        )

        // Banner content and widget web views are added as children and hide the bottom bar. When
        // any direct child is destroyed, the bar is shown again; `false` makes the callback
        // non-recursive.
        childFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)
                (requireActivity() as HomeActivity).bottomBar?.visible()
            }
        }, false)
    }

    /**
     * Applies the last stored HID access state to the widgets and the HID SDK.
     *
     * The state stored in [StorageHelper] is compared to the possible AccessStatus values:
     * - If the state is `INACTIVE`, it sets the UI to reflect an inactive state and deactivates HID functionality.
     * - If the state is `PAUSED`, it sets the UI to a paused state, removes activating indicators, and deactivates HID functionality.
     * - If the state is `ACTIVE`, it initializes scanning, shows the active UI state, and removes activating indicators.
     * - If the state is `ACTIVATING`, it initializes scanning, sets up the activating UI and retrieves the HID configuration.
     * - If the state is unrecognized, it defaults to the `INACTIVE` state and marks the HID widget as loaded.
     *
     * When the widgets fragment doesn't exist yet, the activating state is set up instead.
     */
    private fun manageHidState() {
        // Always false. It is the badge argument in the `PAUSED`, `ACTIVE` and `ACTIVATING`
        // branches, while the `INACTIVE` branch passes true.
        val hasCurrentKeysBlock: Boolean = false
        // The stored value is compared with enum names, so a stored "PAUSED" selects the `PAUSED`
        // branch, and an empty string falls to `else`.
        val lastState = StorageHelper.getAccessHidState(requireContext())
        LogCat.log(LogCat.LogType.D, TAG, lastState)
        when (lastState) {
            AccessStatus.INACTIVE.toString() -> {
                accessStatus = AccessStatus.INACTIVE
                widgetsFragment?.let { widgetsFragment ->
                    val dataWidgetHid = widgetsFragment.dataWidgetHid
                    widgetsFragment.setDataWidgetHid(
                        dataWidgetHid,
                        accessStatus!!,
                        true
                    )
                    // The widget is updated first; then the SDK is deactivated.
                    accessHIDManager.deactivateHID()
                } ?: setActivatingState()
            }

            AccessStatus.PAUSED.toString() -> {
                accessStatus = AccessStatus.PAUSED
                widgetsFragment?.let { widgetsFragment ->
                    val dataWidgetHid = widgetsFragment.dataWidgetHid
                    widgetsFragment.setDataWidgetHid(
                        dataWidgetHid,
                        accessStatus!!,
                        hasCurrentKeysBlock
                    )
                    widgetsFragment.removeActivatingDots()
                    // Paused also clears the activating dots before deactivating.
                    accessHIDManager.deactivateHID()
                } ?: setActivatingState()
            }

            AccessStatus.ACTIVE.toString() -> {
                accessStatus = AccessStatus.ACTIVE
                widgetsFragment?.let { widgetsFragment ->
                    accessHIDManager.initScanning(requireContext())
                    val dataWidgetHid = widgetsFragment.dataWidgetHid
                    widgetsFragment.setDataWidgetHid(dataWidgetHid,accessStatus!!,hasCurrentKeysBlock)
                    widgetsFragment.removeActivatingDots()
                } ?: setActivatingState()
            }

            AccessStatus.ACTIVATING.toString() -> {
                accessStatus = AccessStatus.ACTIVATING
                widgetsFragment?.let { widgetsFragment ->
                    accessHIDManager.initScanning(requireContext())
                    val dataWidgetHid = widgetsFragment.dataWidgetHid
                    widgetsFragment.setDataWidgetHid(dataWidgetHid, accessStatus!!, hasCurrentKeysBlock)
                    // Requests the configuration again, which sends the flow back through
                    // `initialize` and `startUp` in `initLiveDataHid`.
                    homeViewModel.getHIDConfiguration()
                } ?: setActivatingState()
            }

            else -> {
                // An unknown or empty state is not written back to storage, and the widget is not
                // touched.
                accessStatus = AccessStatus.INACTIVE
                isWidgetHidLoaded = true
            }
        }
    }

    /**
     * Sets up the UI to an activating state.
     *
     * Creates the widgets fragment in the activating state, persists that state
     * and requests the HID configuration.
     */
    private fun setActivatingState() {
        accessStatus = AccessStatus.ACTIVATING
        // Only reached when no widgets fragment exists. It is not attached here:
        // `showMoreOneService` later sees it is non-null, skips creating one, and attaches it by
        // tag.
        widgetsFragment = WidgetsFragment()
        // Created with the error badge off and the HID widget marked as loaded.
        widgetsFragment!!.init(needUpdateCallController , this, accessStatus!!, false, true)
        // Persisted, so later calls to `checkHIDStatus` and `checkStatusAfterOnResume` see
        // `ACTIVATING` in storage.
        StorageHelper.setAccessHidState(accessStatus.toString(), requireActivity())
        homeViewModel.getHIDConfiguration()
    }

    /**
     * Retrieves the HID configuration and updates the UI and storage status.
     *
     * The function sets [accessStatus] to [AccessStatus.ACTIVATING],
     * updates local storage with this status using [StorageHelper], refreshes
     * the HID widget and requests the configuration.
     */
    fun getHidConfiguration() {
        accessStatus = AccessStatus.ACTIVATING
        StorageHelper.setAccessHidState(accessStatus.toString(), requireActivity())
        // Requires an existing widgets fragment; the badge is cleared while activation runs.
        widgetsFragment!!.setDataWidgetHid(widgetsFragment!!.dataWidgetHid, accessStatus!!, false)
        homeViewModel.getHIDConfiguration()
    }

    /**
     * Sets up the live data observers for the HID flow.
     *
     * Backend errors and invitation code results are handed to [manageInvitationCodeStatus].
     * When the HID configuration is received, it logs the settings and
     * initializes and starts up the HID SDK with the provided configuration.
     */
    private fun initLiveDataHid() {
        // A backend failure is turned into an `InvitationCodeStatus.Error` so it follows the same
        // path as a failed invitation. For example, a status code of 401 becomes the string "401".
        homeViewModel.viewErrorBackendState.observe(viewLifecycleOwner) { failure ->
            showErrorBadgeHID = true
            LogCat.log(LogCat.LogType.E, TAG, "Error: $failure")
            val error = InvitationCodeStatus.Error("", failure.statusCode.toString(), failure.message)
            manageInvitationCodeStatus(error)
        }
        // Each configuration emission initializes the SDK and starts it up again; the outcome
        // arrives in `callBackStartup`.
        homeViewModel.hidConfigurationLiveData.observe(viewLifecycleOwner) {
            val message =
                "Application ID=" + it.applicationId + "  Application Version=" + it.applicationVersion + "  LockServiceCode=" + it.lockServiceCode + "  OpeningTriggers=" + it.openingTriggers
            LogCat.log(LogCat.LogType.D, TAG, message)
            // Initialize the SDK with the received configuration
            accessHIDManager.initialize(requireContext(), it)
            // Runs after `initialize`, using the same configuration object.
            accessHIDManager.startUp(requireContext(), it, callBackStartup)
        }
        homeViewModel.hidInvitationLiveData.observe(viewLifecycleOwner) {
            val message = "Invitation Code received"
            LogCat.log(LogCat.LogType.D, TAG, message)
            // Both success and error results of the invitation request go through one handler.
            manageInvitationCodeStatus(it)
        }
    }

    /**
     * Maps an invitation result to the HID state. Success with `canUseHID` gives `ACTIVE` and
     * starts scanning; success without it gives `PAUSED` and deactivates. Any other result gives
     * `INACTIVE`, deactivates and sets the badge. The state is then persisted and the widget
     * refreshed. For example, an error received while activating gives `INACTIVE`, clears the dots
     * and shows the badge. A widgets fragment must already exist.
     */
    private fun manageInvitationCodeStatus(invitationCodeStatus: InvitationCodeStatus) {
        // Captured before the branches below overwrite `accessStatus`.
        val wasActivating = accessStatus == AccessStatus.ACTIVATING
        if (invitationCodeStatus is InvitationCodeStatus.Success) {
            showErrorBadgeHID = false
            if (ManagerHIDPermission.canUseHID(requireContext())) {
                // User can interact and has HID permissions
                accessStatus = AccessStatus.ACTIVE
                StorageHelper.setAccessHidState(
                    AccessStatus.ACTIVE.toString(),
                    requireContext()
                )
                accessHIDManager.initScanning(requireContext())
            } else {
                // User can't use HID right now
                accessStatus = AccessStatus.PAUSED
                StorageHelper.setAccessHidState(
                    AccessStatus.PAUSED.toString(),
                    requireContext()
                )
                accessHIDManager.deactivateHID()
            }
        } else {
            //This statement is error
            showErrorBadgeHID = true
            //HID not available
            accessStatus = AccessStatus.INACTIVE

            StorageHelper.setAccessHidState(
                AccessStatus.INACTIVE.toString(),
                requireContext()
            )
            accessHIDManager.deactivateHID()
        }

        // The dots are cleared only when leaving the activating state.
        if (wasActivating) {
            widgetsFragment!!.removeActivatingDots()
        }

        // Unlike `manageHidState`, the badge argument here is the error flag set just above.
        widgetsFragment!!.setDataWidgetHid(
            widgetsFragment!!.dataWidgetHid,
            accessStatus!!,
            showErrorBadgeHID
        )
    }

    private fun getHidParamsValues() {
        // `ANDROID_ID` is the device identifier sent with the invitation request in
        // `callBackStartup`.
        deviceId =  Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun initData(widgetsList: ArrayList<WidgetsData>) {
        // Pull-to-refresh reloads both the widget list and the banners.
        binding.homeFragmentRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
        showBanner()
        manageOneOrMoreServices(widgetsList)
    }

    private fun onRefresh() {
        // Both reloads run only inside the token check; the widget list result arrives through
        // `liveGetWidgetList`.
        checkCyritroToken {
            homeViewModel.getWidgetSList()
            binding.carouselBanner.refreshBannersCarousel()
        }
    }

    private fun manageOneOrMoreServices(widgetsList: ArrayList<WidgetsData>) {
        // More than one widget shows the grid; zero or one shows the single-service view. For
        // example, a list of size 1 uses `showOnlyOneService`.
        if (widgetsList.size > 1) {
            showMoreOneService()
        } else {
            showOnlyOneService()
        }
    }

    private fun showMoreOneService() {
        binding.fragmentHomeFrameLayoutWidgets.visible()
        binding.contentOneServiceView.root.gone()

        // `accessStatus` is reset to `INACTIVE` only when a new fragment is created, so an
        // existing state is kept across refreshes.
        if (widgetsFragment == null) {
            accessStatus = AccessStatus.INACTIVE
            widgetsFragment = WidgetsFragment()
            widgetsFragment!!.init(
                needUpdateCallController,
                this,
                accessStatus!!,
                showErrorBadgeHID,
                isWidgetHidLoaded
            )
        }

        // Looking the fragment up by tag means repeated calls never add a second copy to the
        // container.
        val fragment: Fragment? =
            childFragmentManager.findFragmentByTag("widgetFragment_tag_name")

        if (fragment != null) {
            // When the fragment is already attached, the detail update runs once per successful
            // list load and then the flag is lowered.
            if (needUpdateCallController.needUpdateAllWidgetsDetail) {
                widgetsFragment!!.updateCallAllWidgetDetail()
                needUpdateCallController.needUpdateAllWidgetsDetail = false
            }
        } else {
            // The first attachment goes into the widgets container under the tag that the lookup
            // above uses.
            childFragmentManager.beginTransaction().replace(
                R.id.fragment_home_frameLayout_widgets,
                widgetsFragment!!,
                "widgetFragment_tag_name"
            ).commit()
        }

        // Replaces any earlier dialog reference. Closing the dialog sends the screen-name event.
        dialogCredentialAndAccessControl = DialogCredentialAndAccessControl()

        dialogCredentialAndAccessControl?.initCloseListener(object : BaseDialogFragment.DialogCloseListener {
            override fun eventClose() {
                sendEventScreeName()
            }
        })
    }

    private fun showOnlyOneService() {
        if (contentOneService == null) {
            contentOneService = ContentOneService(this)
        }
        // `initView` runs on every call, so the view is rebuilt after each list reload.
        contentOneService!!.initView()
        binding.fragmentHomeFrameLayoutWidgets.gone()
        binding.contentOneServiceView.root.visible()
    }

    private fun showBanner() {
        checkCyritroToken {
            // Looked up from the inflated view, so this runs only after the view exists.
            carouselBanner = requireView().findViewById(R.id.carousel_banner)
            carouselBanner
                .addCarouselBannerRequestStatusObserver(object :
                    CarouselBannerRequestStatusObserver {
                    override fun onBannerRequestStarted() {
                        // The spinner follows the banner request: on when it starts and off when
                        // it finishes.
                        setStatusRefresh(true)
                    }

                    override fun onBannerRequestFinished() {
                        setStatusRefresh(false)
                    }
                }).setCarouselBannerVisibilityListener(object :
                    CarouselBannerVisibilityListener {
                    override fun onVisibility(visibility: Int) {
                        // A hidden carousel also stops the spinner, so it cannot stay on if no
                        // banners are shown.
                        if (visibility == View.GONE) setStatusRefresh(false)
                    }
                })
                .build(
                    lifecycle, object : BannerListener {
                        override fun onCancelRegister() {}

                        override fun onFinishedRegister() {}

                        override fun onTokenExpired() {
                            // An expired banner token opens the session-expired error window,
                            // which first closes the credential dialog.
                            showErrorWindow(ErrorAction.createActionWithSessionExpired())
                        }

                        override fun onFailure(error: ShowServiceError) {}

                        // Banner content is laid over `home_fragment` with the bottom bar hidden;
                        // because it is added to the back stack, `popBackStack` in the close
                        // listener removes it.
                        override fun onShowBannerContent(fragment: Fragment?) {
                            fragment?.let {
                                (requireActivity() as HomeActivity).bottomBar?.let {
                                    it.gone()
                                }
                                childFragmentManager
                                    .beginTransaction()
                                    .add(
                                        R.id.home_fragment,
                                        it
                                    )
                                    .addToBackStack(null)
                                    .commit()
                            }
                        }
                    })
                .setCloseBannerContentListener(object : CloseBannerContentListener {
                    override fun onCloseBannerContent(fragment: Fragment) {
                        (requireActivity() as HomeActivity).bottomBar?.let {
                            it.visible()
                        }
                        childFragmentManager.popBackStack()
                    }
                })
        }
    }

    fun setStatusRefresh(isLoading: Boolean) {
        // Shared by the banner callbacks and the widget list observer, so whichever reports last
        // decides whether the spinner shows.
        binding.homeFragmentRefreshLayout.isRefreshing = isLoading
    }

    private fun initEditingWidgets(widgetsList: ArrayList<WidgetsData>) {
        // The edit button appears only for more than one widget; it navigates with the list
        // wrapped as a parcelable.
        if (widgetsList.size > 1) {
            binding.fragmentHomeButtonToEditingWidgets.visible()
            binding.fragmentHomeButtonToEditingWidgets.setOnClickListener {
                findNavController().navigate(
                    HomeFragmentDirections.actionFragmentToServiceActivity(
                        WidgetsListParcelable(widgetsList)
                    )
                )
            }
        } else {
            binding.fragmentHomeButtonToEditingWidgets.gone()
        }
    }

    private fun liveGetWidgetList() {
        homeViewModel.liveWidgetList.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // Uses the same key as the error window shown on failure below, so a success
                    // closes that earlier window.
                    dismissErrorWindows("getWidgetSList")
                    setStatusRefresh(false)
                    // The new list replaces the global copy, and the flag tells an attached
                    // widgets fragment to reload its details.
                    WidgetListInstance.changeWidgetList(it.data as ArrayList<WidgetsData>)
                    needUpdateCallController.needUpdateAllWidgetsDetail =  true
                    manageOneOrMoreServices(WidgetListInstance.widgetList)
                }
                Status.ERROR -> {
                    // Only a `LoginRequired` error is shown as an error; other failures use the
                    // non-error style, and all of them offer a retry.
                    val showAsError = it.error is GetWidgetsListError.LoginRequired
                    showErrorWindow(ErrorAction.createActionWithRetryNoBlock(
                        showAsError,
                        "getWidgetSList",
                        it.error?.message,
                    ) { homeViewModel.getWidgetSList() })
                }
                Status.LOADING -> {
                    // The spinner turns off on success; an error leaves it as it is.
                    setStatusRefresh(true)
                }
                else -> {}
            }
        })
    }

    override fun toCredentialAndAccessControl() {
        // Requires the dialog created in `showMoreOneService`. The `isAdded` check keeps it from
        // being shown twice.
        dialogCredentialAndAccessControl!!.let {
            if (!it.isAdded) {
                it.show(parentFragmentManager.beginTransaction(), null)
            }
        }
    }

    override fun closeCredentialAndAccessControl() {
        dialogCredentialAndAccessControl?.let {
            // Dismisses only a visible dialog, so calling this when nothing is shown has no
            // effect.
            if (it.isVisible) it.dismiss()
        }
    }

    override fun toPaymentFragment() {
        findNavController().navigate(R.id.action_homeFragment2_to_myPaymentsFragment)
    }

    override fun toHidActivity() {
        findNavController().navigate(R.id.action_homeFragment_to_hidActivity)
    }

    override fun openWidgetWebView(
        webDetails: Details,
        widgetKey: String
    ) {
        // Stacked over `home_fragment` with a back-stack entry; when it is destroyed, the child
        // callback shows the bottom bar again.
        val webView = WidgetWebFragment.newInstance(widgetKey, webDetails)

        childFragmentManager
            .beginTransaction()
            .add(R.id.home_fragment, webView)
            .addToBackStack(null)
            .commit()
    }

    override fun getClassSimpleName(): String? {
        return HomeFragment::class.simpleName
    }

    override fun onResume() {
        super.onResume()
        // `hasHID` must read the same in `onResume` and `onPause`, so that each receiver
        // registration is paired with an unregistration.
        if(WidgetListInstance.hasHID) {
            // The state is re-checked before listening for close notifications.
            checkStatusAfterOnResume()
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                hidCloseNotificationReceiver,
                IntentFilter("ACTION_CLOSE_NOTIFICATION")
            )
        }
    }

    override fun setStatusBarColor() {
        setStatusBarWithColor(
            ContextCompat.getColor(requireContext(), R.color.home_background_color),
            true
        )
    }


    override fun onPause() {
        super.onPause()
        if(WidgetListInstance.hasHID) {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(hidCloseNotificationReceiver)
        }
    }

    override fun onStop() {
        super.onStop()
        // Dots are cleared whenever the fragment stops, whatever the HID state is.
        widgetsFragment?.let { it.removeActivatingDots() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called on every view destruction; the fragment itself and its view model may survive it.
        homeViewModel.clearData()
    }

    override fun checkHIDStatus() {
        // Skipped when storage says `INACTIVE` or an activation is in progress. An empty stored
        // string passes this check, unlike in `checkStatusAfterOnResume`. For example, a stored
        // `PAUSED` with permission granted writes `ACTIVE`, and `manageHidState` then starts
        // scanning.
        if (StorageHelper.getAccessHidState(requireContext()) != AccessStatus.INACTIVE.toString()
            && accessStatus != AccessStatus.ACTIVATING
        ) {
            // Check if the user has HID permissions
            if (ManagerHIDPermission.canUseHID(requireContext())) {
                // If HID is enabled, persist the ACTIVE state
                StorageHelper.setAccessHidState(
                    AccessStatus.ACTIVE.toString(),
                    requireContext()
                )
            } else {
                // If HID is not enabled, persist the PAUSED state
                StorageHelper.setAccessHidState(
                    AccessStatus.PAUSED.toString(),
                    requireContext()
                )
            }
            // Apply the persisted state
            manageHidState()
        }
    }

    /**
     * Re-evaluates the HID access state when the fragment is resumed.
     *
     * Only runs when an `accessStatus` already exists. If the stored state is neither
     * inactive nor empty and the current status isn't activating, it persists ACTIVE or
     * PAUSED depending on whether HID can be used and refreshes the HID widget.
     *
     * Then `manageHidState()` applies the stored state.
     */
    private fun checkStatusAfterOnResume() {
        // Only when an accessStatus was already set
        if (accessStatus != null) {
            // Storage may hold a value written elsewhere, such as `PAUSED` from the
            // close-notification receiver.
            val lastStateHID = StorageHelper.getAccessHidState(requireContext())
            if (lastStateHID != AccessStatus.INACTIVE.toString() && lastStateHID != "" && accessStatus != null && accessStatus != AccessStatus.ACTIVATING) {
                val canInteract = ManagerHIDPermission.canUseHID(requireContext())
                if (canInteract) {
                    StorageHelper.setAccessHidState(
                        AccessStatus.ACTIVE.toString(),
                        requireContext()
                    )
                    // The widget is refreshed with the current in-memory status; `manageHidState`
                    // below then applies the newly stored one.
                    widgetsFragment!!.setDataWidgetHid(
                        widgetsFragment!!.dataWidgetHid,
                        accessStatus!!,
                        false
                    )
                } else {
                    StorageHelper.setAccessHidState(
                        AccessStatus.PAUSED.toString(),
                        requireContext()
                    )
                    widgetsFragment!!.setDataWidgetHid(
                        widgetsFragment!!.dataWidgetHid,
                        accessStatus!!,
                        false
                    )
                }
            }
            // Apply the stored state
            manageHidState()
        }
    }

    override fun showErrorWindow(reIntentRequest: ErrorAction) {
        // The credential dialog is closed first, so the error window is not shown underneath it.
        closeCredentialAndAccessControl()
        super.showErrorWindow(reIntentRequest)
    }
}
