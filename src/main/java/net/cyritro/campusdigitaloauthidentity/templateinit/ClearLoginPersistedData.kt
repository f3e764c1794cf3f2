/*
 * Removes login state kept on the device: the selected identity provider in a shared-preferences
 * store, and the auth state of two token managers. Each store has its own function, and
 * clearPersistedData runs all three.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit

import android.content.Context
import net.cyritro.campusdigitaloauthidentity.data.source.local.entityproviderconfig.EntityProviderConfigSharedPrefImpl
import net.cyritro.campusdigitaloauthidentity.data.source.local.entitytoken.EntityTokenAuthStateManager
import net.cyritro.campusdigitaloauthidentity.data.source.local.universiatoken.CyritroTokenAuthStateManager

object ClearLoginPersistedData {

    fun clearIDPSelected(applicationContext: Context) {
        // A new store object is built on every call, while both token managers are obtained
        // through getInstance instead of being constructed.
        with (EntityProviderConfigSharedPrefImpl(applicationContext)) {
            clearIDPSelected()
        }
    }

    fun clearCyritroTokenAuthState(applicationContext: Context) {
        with(CyritroTokenAuthStateManager.getInstance(applicationContext)) {
            clearAuthState()
        }
    }

    fun clearEntityTokenAuthState(applicationContext: Context) {
        with(EntityTokenAuthStateManager.getInstance(applicationContext)) {
            clearAuthState()
        }
    }

    /**
     * Clears the selected IDP, then the Cyritro token state, then the entity token state; the
     * three stores are independent.
     */
    fun clearPersistedData(applicationContext: Context) {
        // If an earlier call throws, the calls after it do not run, so the remaining stores keep
        // their data.
        ClearLoginPersistedData.clearIDPSelected(applicationContext)
        ClearLoginPersistedData.clearCyritroTokenAuthState(applicationContext)
        ClearLoginPersistedData.clearEntityTokenAuthState(applicationContext)
    }
}
