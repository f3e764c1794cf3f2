/*
 * Runs the app's startup gate. Once the notification permission is granted, it reads the launch
 * intent flags, checks connectivity and the app version, and initializes the identity SDK. It then
 * routes either to a pre-login screen or, after a session check or login, to HomeActivity. All
 * screen changes go through the NavController of the layout's nav host, which initView assigns, so
 * nothing may navigate before initView runs. Failures open error windows keyed by request keys, so
 * a later success can dismiss the matching window; login retries clear persisted identity state
 * before logging in again.
 */
package net.cyritro.campusdigital.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import java.util.LinkedList
import java.util.Queue

import kotlinx.coroutines.launch

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.fragment.LoadingResponseFragmentDirections
import net.cyritro.campusdigital.view.fragment.prelogin.PreLoginDoLoginListener
import net.cyritro.campusdigital.view.fragment.prelogin.PreLoginSecondFragment
import net.cyritro.campusdigital.view.fragment.splash.SplashFragmentDirections
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindowsBlockError
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindowsErrorType
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindowsNotBlockError
import net.cyritro.campusdigital.view.utils.LogOutController
import net.cyritro.campusdigital.view.utils.PermissionLauncher
import net.cyritro.campusdigital.view.utils.StorageHelper
import net.cyritro.campusdigital.view.utils.sdkManager.CampusIdentityInstance
import net.cyritro.campusdigital.view.utils.sdkManager.InitIdentitySDKResult
import net.cyritro.campusdigital.viewmodel.SplashViewModel
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigitaloauthidentity.data.error.CampusDigitalSessionError
import net.cyritro.campusdigitaloauthidentity.data.error.LoginError
import net.cyritro.campusdigitaloauthidentity.data.error.OauthLoginError
import net.cyritro.campusdigitaloauthidentity.model.CampusDigitalSession
import net.cyritro.campusdigitaloauthidentity.model.EntityTokenModel
import net.cyritro.campusdigitaloauthidentity.templateinit.CampusDigitalOathIdentity
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.CheckSessionListener
import net.cyritro.campusdigitaloauthidentity.templateinit.listener.LoginListener

/**
 * doLogin is the PreLoginDoLoginListener entry point; its result ends either in HomeActivity or in
 * an error window chosen by handleLoginError.
 */
class SplashScreenActivity : BaseAppCompatActivity(), PreLoginDoLoginListener {

    private val splashViewModel: SplashViewModel by viewModels()

    /**
     * These three flags are read once from the launching intent in initData; either logout flag
     * makes handleNavigation skip the delay and the first-start check.
     */
    private var isFromForceLogout = false
    private var isFromLogout = false
    private var isFromNotificationPush = false

    private val queueFragmentNeedTransactions: Queue<() -> Unit> = LinkedList()

    /**
     * Assigned only in initView, which runs only after the permission is granted.
     */
    private lateinit var navController: NavController
    private lateinit var hostFragment: Fragment

    /**
     * Guard that lets toHomeActivity start HomeActivity at most once, even if both session and
     * login callbacks reach it.
     */
    private var isCallaNavigationToHomeActivityYet: Boolean = false


    companion object {
        /**
         * The value under this extra is compared with the package name in initData to detect a
         * launch from a push notification.
         */
        private const val FIREBASE_NOTIFICATION_COLLAPSE_KEY = "collapse_key"
        /**
         * Read with getBooleanExtra in initData, defaulting to false when the extra is absent.
         */
        const val IS_FORCE_LOGOUT_KEY = "is_force_logout_key"
        const val IS_LOGOUT_KEY = "is_from_logout_key"
        // error fragment key
        private const val CHECK_VERSION_REQUEST_KEY = "checkVersionKey"
        private const val LOGIN_REQUEST_KEY = "login_request_key"
        private const val INIT_SDK_IDENTITY = "init_sdk_identity"

        // template fragment tags
        private const val TEMPLATE_ONBOARDING = "template_onBoarding"
        private const val TEMPLATE_FRAGMENT_SELECT_ID = "template_fragment_select_id"
    }

    override fun getClassSimpleName(): String = SplashScreenActivity::class.java.simpleName
    override fun getParentView(): View = findViewById(R.id.splash_activity_nav_host)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Handle the splash screen transition.
        val splashScreen = installSplashScreen()
        // installSplashScreen is called before super.onCreate, as the androidx splashscreen
        // library requires.
        super.onCreate(savedInstanceState)
        // A constant false releases the system splash as soon as the first frame is drawn, leaving
        // the layout's own splash fragment on screen.
        splashScreen.setKeepOnScreenCondition{false}
        setContentView(R.layout.activity_splash_screen)

        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress(this)
            }
        })
        // initData and initView run only when the permission is granted; otherwise the version
        // check never starts.
        PermissionLauncher.launchPermissionNotification(this) {isGranted ->
            if (isGranted) {
                this.initData()
                this.initView()
            }
        }
    }

    private fun initView() {
        // The !! throws if the layout has no fragment with this id.
        hostFragment =  supportFragmentManager.findFragmentById(R.id.splash_activity_nav_host)!!
        navController = (hostFragment as NavHostFragment).navController
        checkVersionWithNetworkConnection()
    }

    private fun initData() {
        val bundle = this.intent.extras
        // Without extras the safe call yields null, which never equals packageName, so the flag is
        // false.
        isFromNotificationPush = bundle?.getString(FIREBASE_NOTIFICATION_COLLAPSE_KEY) == packageName
        isFromForceLogout = intent.getBooleanExtra(IS_FORCE_LOGOUT_KEY, false)
        isFromLogout = intent.getBooleanExtra(IS_LOGOUT_KEY, false)
    }

    override fun onResume() {
        super.onResume()
        // poll removes each action as it runs, so queued actions run once, in the order they were
        // added.
        while (queueFragmentNeedTransactions.isNotEmpty()) {
            queueFragmentNeedTransactions.poll()?.invoke()
        }
    }

    // region Network Connection
    private fun checkVersionWithNetworkConnection() {
        // Passes itself as the callback to checkAndHandlerInternetConnection; checkVersion starts
        // only when that call returns true.
        if (checkAndHandlerInternetConnection(this::checkVersionWithNetworkConnection)) {
            checkVersion()
        }
    }
    //endregion

    //region Retrieve Data from API logic
    private fun checkVersion() {
        // The retry block calls the view model directly rather than checkVersion, so this observer
        // is registered only once.
        splashViewModel.checkVersionLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    dismissErrorWindows(CHECK_VERSION_REQUEST_KEY)
                    // The data entry is stringified, so missing data becomes "null"; that contains
                    // no "UPDATE" and leads on to initSDKIdentity.
                    val typeVersion = it.data?.get("data").toString()
                    if (typeVersion.contains("FORCE_UPDATE") || typeVersion.contains("UPDATE")){
                        // The update window gets an empty block, and initSDKIdentity is not called
                        // on this path, so startup stops here.
                        showUpdateErrorFragment()
                    }else{
                        dismissErrorWindows(CHECK_VERSION_REQUEST_KEY)
                        initSDKIdentity()
                    }
                }

                Status.ERROR -> {
                    showErrorWindow(
                        ErrorAction.createActionWithRetryBlock
                        (false, CHECK_VERSION_REQUEST_KEY, it.error?.body ) {
                            splashViewModel.checkVersion(this)
                        }
                    )
                }

                else -> {}
            }
        }
        splashViewModel.checkVersion(this)
    }

    private fun initSDKIdentity(){
        // Collection runs in lifecycleScope and is cancelled with the activity; a failure retry
        // launches a fresh collection.
        lifecycleScope.launch {
            CampusIdentityInstance.initIdentityInstanceWithFlow(this@SplashScreenActivity).collect{
                when(it){
                    is InitIdentitySDKResult.Success -> {
                        dismissErrorWindows(INIT_SDK_IDENTITY)
                        handleNavigation()
                    }
                    is InitIdentitySDKResult.Failure -> {
                        showErrorWindow(
                            ErrorAction.createActionWithRetryBlock(
                                false,
                                INIT_SDK_IDENTITY,
                                it.error.body,
                                { initSDKIdentity() })
                        )
                    }
                }
            }
        }
    }

    private fun handleNavigation(){
        // Logout paths go straight from the splash fragment to the second pre-login screen,
        // without a session check.
        if (isFromLogout || isFromForceLogout) {
            splashFragmentToPreLoginSecond()
        } else {
            // After one second on the main looper, a first run goes to the first pre-login screen
            // and any later run goes to the session check.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!StorageHelper.isFirsTimeStartApp(this)) {
                    checkSessionStatus()
                } else {
                    navigationToPreLoginFirst()
                }
            }, 1000)
        }
    }
    //endregion

    private fun checkSessionStatus() {
        // Navigating to the loading fragment first means a session failure finds the label that
        // loadingFragmentToPreLoginSecond expects.
        toLoadingResponseFragment()
        CampusDigitalOathIdentity.getInstance().checkSession(object : CheckSessionListener {
            override fun onSuccess(campusDigitalSession: CampusDigitalSession) {
                toHomeActivity()
            }

            override fun onFailure(campusDigitalSessionError: CampusDigitalSessionError) {
                loadingFragmentToPreLoginSecond()
            }
        })
    }

    override fun doLogin() {
        CampusDigitalOathIdentity.getInstance().login(object : LoginListener {
            override fun onSuccess(cyritroToken: String, entityToken: EntityTokenModel) {
                dismissErrorWindows(LOGIN_REQUEST_KEY)
                toHomeActivity()
            }

            override fun onFailure(error: LoginError) {
                handleLoginError(error)
            }
        }  )
    }

    private fun showUpdateErrorFragment(){
        showErrorWindow(ErrorAction.createOtherActionWithErrorBlock(
            isSessionExpired = false,
            requestKey = "FORCE_UPDATE",
            errorBody = null,
            errorWindowsErrorType = ErrorWindowsBlockError.FORCE_UPDATE) {
        })
    }
    private fun toHomeActivity() {
        if (!isCallaNavigationToHomeActivityYet){
            isCallaNavigationToHomeActivityYet = true
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("go_to_message_screen", isFromNotificationPush)
            // finish below removes the splash, so going back from HomeActivity does not return
            // here; the extra passes along the push-launch flag.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        }
    }

    //region navigation
    private fun handleBackPress(callback: OnBackPressedCallback) {
        // The isInitialized checks cover a back press that arrives before initView has run.
        val templateFragment = if (::hostFragment.isInitialized) hostFragment.childFragmentManager.findFragmentByTag(TEMPLATE_ONBOARDING) else null
        val selectTemplateFragment = if (::hostFragment.isInitialized) hostFragment.childFragmentManager.findFragmentByTag(TEMPLATE_FRAGMENT_SELECT_ID) else null
        if (templateFragment != null) {
            hostFragment.childFragmentManager.popBackStack()
            // The pending pop is executed right away, so the pop is complete before
            // loadingFragmentToPreLoginSecond reads the current destination.
            hostFragment.childFragmentManager.executePendingTransactions()
            loadingFragmentToPreLoginSecond()
        } else if (selectTemplateFragment != null) {
            hostFragment.childFragmentManager.popBackStack()
            hostFragment.childFragmentManager.executePendingTransactions()
            loadingFragmentToPreLoginSecond()
        } else if (callback.isEnabled) {
            // The callback is disabled while back is dispatched again, so the next handler or the
            // default behaviour acts; it is then re-enabled to catch later presses.
            callback.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            callback.isEnabled = true
        }
    }

    private fun toLoadingResponseFragment() {
        val action = SplashFragmentDirections.actionSplashFragmentToLoadingResponseFragment()
        // The Navigation library throws if the current destination does not have this action, so
        // this only works while the splash fragment is shown.
        navController.navigate(action)
    }

    fun navigationToPreLoginFirst() {
        // The first start is recorded before navigating, so the next launch takes the
        // session-check branch.
        StorageHelper.firsTimeStartApp(this)
        val action = SplashFragmentDirections.actionSplashFragmentToPreLoginFirstFragment(null, null)
        navController.navigate(action)
    }


    private fun splashFragmentToPreLoginSecond() {
        val action = SplashFragmentDirections.actionSplashFragmentToPreLoginSecondFragment()
        navController.navigate(action)
    }

    private fun loadingFragmentToPreLoginSecond() {
        // A null destination gives the string "null", which leads to restartApp below.
        val currentFragment = navController.currentDestination?.label.toString()
        // On the loading fragment it navigates forward; when already on PreLoginSecondFragment,
        // compared by class simple name, it does nothing; any other screen restarts the app.
        if (currentFragment == "loading_response_fragment") {
            val action = LoadingResponseFragmentDirections.actionLoadingResponseFragmentToPreLoginSecondFragment()
            navController.navigate(action)
        } else {
            if (currentFragment != PreLoginSecondFragment::class.simpleName) {
                restartApp()
            }
        }
    }
    //endregion navigation

    // region Login Error

    private fun handleLoginError(error: LoginError){
        // A 400 status is checked first, whatever the error subtype; then OAuth errors; then a
        // required pass code returns to pre-login; everything else gets a retry window.
        if(error.statusCode == 400){
            handError400(error)
        }else{
            if (error is OauthLoginError){
                handleOauthError(error)
            }else {
                if (error is LoginError.PassCodeRequiredError) {
                    loadingFragmentToPreLoginSecond()
                } else {
                    showErrorWindow(
                        ErrorAction.createActionWithRetryBlock(
                            error.isAccessDenied(), LOGIN_REQUEST_KEY, error.body
                        ) {
                            // Clears persisted identity state before logging in again.
                            CampusDigitalOathIdentity.getInstance().cleanPersistence()
                            doLogin()
                        }
                    )
                }
            }
        }
    }

    private fun handleOauthError(oauthLoginError: OauthLoginError) {
        // A user cancelling the auth flow shows no error and just returns to the second pre-login
        // screen.
        if(oauthLoginError is OauthLoginError.UserCanceledAuthFlow){
            loadingFragmentToPreLoginSecond()
        }else{
            showErrorWindow(ErrorAction.createOtherActionWithErrorBlock(
                isSessionExpired = false,
                requestKey = LOGIN_REQUEST_KEY ,
                errorBody = oauthLoginError.body,
                errorWindowsErrorType = ErrorWindowsBlockError.SESSION_ERROR) {
                CampusDigitalOathIdentity.getInstance().cleanPersistence()
                doLogin()
            })

        }
    }

    private fun handError400(error: LoginError) {
        // For example, error code 13001 with body "x" becomes "13001- x".
        val errorMessage = "${error.errorCode}- ${error.body}"
        showErrorWindow(
            ErrorAction.createOtherActionWithErrorBlock(
                isSessionExpired = false,
                requestKey = LOGIN_REQUEST_KEY,
                errorBody = errorMessage,
                errorWindowsErrorType = getErrorWindowsErrorTypeWithLoginError(error.errorCode),
                retryMethod = {
                    CampusDigitalOathIdentity.getInstance().cleanPersistence()
                    doLogin()
                })
        )
    }

    // Maps a login error code to the kind of error window to show
    private fun getErrorWindowsErrorTypeWithLoginError(errorCode: Int): ErrorWindowsErrorType{
        // For example, 10132 and 13004 give RETRY_ONCE, 13007 gives DATA_ERROR, and an unlisted
        // code such as 500 gives the non-blocking RETRY.
        return when(errorCode){
            10132 -> ErrorWindowsBlockError.RETRY_ONCE
            13001,
            13002,
            13007,
            13008 -> ErrorWindowsBlockError.DATA_ERROR
            13003,
            13004,
            13005 -> ErrorWindowsBlockError.RETRY_ONCE
            else -> ErrorWindowsNotBlockError.RETRY
        }
    }
    //endregion

    private fun restartApp() {
        // Delegates the restart to LogOutController with this activity.
        LogOutController.restartApp(this)
    }
}
