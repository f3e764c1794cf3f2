/*
 * Callbacks from SelectIdpActivity: a pick that carries the context and launcher for starting the
 * login, a cancel when no IdP was chosen, and a login error returned by the credential login.
 */
package net.cyritro.campusdigitaloauthidentity.presentation.ui.idp

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import net.cyritro.campusdigitaloauthidentity.data.error.LoginError

internal interface SelectIdpInternalListener {
    fun onIdpSelected(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Intent>
    )

    fun onIdpSelectedCancel()

    fun notifyCredentialLoginActivityLoginError(loginError: LoginError)
}
