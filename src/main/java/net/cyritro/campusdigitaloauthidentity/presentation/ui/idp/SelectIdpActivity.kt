/*
 * Hosts the identity-provider picker. onCreate takes the listener from
 * SelectIdpInternalListenerManager and shows SelectIdpFragment. A tap there calls
 * notifyIdpSelected, which passes this activity and its result launcher to the listener so it can
 * start the credential login. The launcher callback stores any LoginError and finishes. onDestroy
 * then reports either a cancel or that error, and resets the launched flag.
 */
package net.cyritro.campusdigitaloauthidentity.presentation.ui.idp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.cyritro.campusdigitaluiresources.utils.invisible

import net.cyritro.campusdigitaloauthidentity.R
import net.cyritro.campusdigitaloauthidentity.data.error.LoginError
import net.cyritro.campusdigitaloauthidentity.data.source.local.entityproviderconfig.EntityProviderConfigSharedPrefImpl

internal class SelectIdpActivity : AppCompatActivity() {

    private var selectIdpInternalListener: SelectIdpInternalListener? = null
    private var isIdpSelected: Boolean = false
    private var loginError: LoginError? = null
    /**
     * Registered as a field initializer because the result API requires registration before the
     * activity reaches STARTED.
     */
    private val credentialLoginActivityStartForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            val view = findViewById<View>(R.id.cd_identity_select_idp_activity_fr_main)
            // Hides the fragment container so the picker is not shown again while the activity
            // closes.
            view.invisible()
            when (result.resultCode) {
                CLOSE_SELECT_IDP_ACTIVITY_WITH_LOGIN_SUCCESS -> {
                    // User logged in
                    loginError = null
                }
                CLOSE_SELECT_IDP_ACTIVITY_WITH_LOGIN_ERROR -> {
                    // Login finished with an error
                    loginError = result?.data?.getSerializableExtra(LOGIN_ERROR_INTENT_KEY) as? LoginError
                }
                else -> {
                    // User close the login button without login success or error
                    loginError = null
                }
            }
            // Every result code ends here, so onDestroy's check always follows a login attempt.
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.campus_digital_identity_activity_select_idp)
        // Read only once, so a listener set in the manager after this point is not seen by this
        // instance.
        selectIdpInternalListener = SelectIdpInternalListenerManager.listener
        supportActionBar?.hide()
        showIdpFragment()
    }

    private fun showIdpFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.cd_identity_select_idp_activity_fr_main,
                SelectIdpFragment()
            )
            .commit()
    }

    fun notifyIdpSelected() {
        isIdpSelected = true
        selectIdpInternalListener?.onIdpSelected(this,credentialLoginActivityStartForResult)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A destroy for a configuration change is not finishing, so it reports nothing and keeps
        // the flag.
        if (isFinishing) {
            checkIdIsSelected()
            isSelectedActivityLaunched = false
        }
    }

    private fun checkIdIsSelected(){
        val idpSelected = EntityProviderConfigSharedPrefImpl(this).getIDPSelected()
        // A cancel is sent only if this instance saw no pick and preferences hold no stored IdP.
        // For example, backing out with an IdP saved earlier sends no cancel.
        if(!isIdpSelected && idpSelected.isNullOrEmpty()) {
            selectIdpInternalListener?.onIdpSelectedCancel()
            return
        }
        loginError?.let { loginErrorData -> selectIdpInternalListener?.notifyCredentialLoginActivityLoginError(loginErrorData)}
    }

    companion object {
        const val CLOSE_SELECT_IDP_ACTIVITY_WITH_LOGIN_SUCCESS = -1
        const val CLOSE_SELECT_IDP_ACTIVITY_WITH_LOGIN_ERROR = -2

        const val LOGIN_ERROR_INTENT_KEY = "LOGIN_ERROR_INTENT_KEY"

        /**
         * Set true by startInstance and reset when an instance finishes.
         */
        var isSelectedActivityLaunched = false

        fun startInstance(context: Context) {
            isSelectedActivityLaunched = true
            val intent = Intent(context, SelectIdpActivity::class.java)
            // NEW_TASK lets a non-activity Context start this activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

}
