/*
 * Splash-layout activity that checks the session whenever it resumes. While a check is running it
 * sets CheckAccessTokenStatusManager.isCheckingAccessTokenActivityPresent to true, and clears the
 * flag when CheckSessionUtil reports a result. On success the activity finishes. A failure flagged
 * true uninitialises the manager and shows the session-expired error, and any other failure shows
 * a retry error that runs the whole check again.
 */
package net.cyritro.campusdigital.view.activity

import android.os.Bundle
import android.view.View
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentSplashBinding
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.activityLifecycle.CheckAccessTokenStatusManager
import net.cyritro.campusdigital.view.utils.sdkManager.CheckSessionUtil

class CheckAccessTokenStatusActivity : BaseAppCompatActivity() {

    companion object {
        private val TAG = CheckAccessTokenStatusActivity::class.java.simpleName
        private const val GET_CYRITRO_TOKEN_KEY = "CheckAccessTokenStatusActivityGetCyritroTokenKey"
        private const val CHECK_TOKEN_FAILURE = "checkAccessTokenStatus FAILURE"
    }

    override fun getClassSimpleName(): String = TAG
    override fun getParentView(): View {
        // The base class attaches error windows and the no-connection screen to this view.
        return findViewById(R.id.splash_screen_constraint_layout)
    }

    private lateinit var binding: FragmentSplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        CheckAccessTokenStatusManager.isCheckingAccessTokenActivityPresent = true
        checkAccessTokenStatus()
    }

    fun  checkAccessTokenStatus() {
        // The flag is set here as well as in onResume, so retries started from error windows also
        // mark the check as running.
        CheckAccessTokenStatusManager.isCheckingAccessTokenActivityPresent = true
        // The method passes itself as the retry callback, so retrying after a connectivity failure
        // repeats both the network check and the session check.
        if(checkAndHandlerInternetConnection { checkAccessTokenStatus() }) {
            checkAccessToken()
        }
    }

    private fun checkAccessToken() {
        CheckSessionUtil.checkSession({
            LogCat.log(LogCat.LogType.D, TAG, "checkAccessTokenStatus onSuccessNavigation")
            CheckAccessTokenStatusManager.isCheckingAccessTokenActivityPresent = false
            finish()
        },{
            LogCat.log(LogCat.LogType.D, TAG, CHECK_TOKEN_FAILURE)
            CheckAccessTokenStatusManager.isCheckingAccessTokenActivityPresent = false
            // A true failure flag is treated as an expired session, and any other failure gets a
            // retry block.
            if (it)  {
                CheckAccessTokenStatusManager.INSTANCE.unInit()
                showErrorWindow(
                    reIntentRequest = ErrorAction.createActionWithSessionExpired()
                )
            }else{
                // The retry block calls checkAccessTokenStatus, which checks connectivity again
                // before it calls checkSession.
                showErrorWindow(ErrorAction.createActionWithRetryBlock(
                    false ,
                    GET_CYRITRO_TOKEN_KEY,
                    CHECK_TOKEN_FAILURE
                ){ checkAccessTokenStatus() }
                )
            }
        })

    }
}
