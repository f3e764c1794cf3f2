/*
 * Implements the public access-control interface on top of AccessControlConfigurationManager. Once
 * loading the configuration succeeds, it first initializes analytics with the returned entity name
 * and id, then runs the success callback in the manager's coroutine scope. Failures are passed on
 * unchanged. The other methods read the stored method flags, update the shared token or clear a
 * shared-preferences store.
 */
package net.cyritro.campusdigital.accesscontrol.init

import android.app.Application
import android.content.Context

import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences

import kotlinx.coroutines.launch

import net.cyritro.campusdigital.accesscontrol.data.error.GetAccessControlConfigurationError
import net.cyritro.campusdigital.accesscontrol.model.ActiveAccessControlMethod
import net.cyritro.campusdigital.accesscontrol.model.manager.AccessControlConfigurationManager
import net.cyritro.campusdigital.accesscontrol.presentation.analytics.AnalyticsHelper

class CampusDigitalAccessControlImpl(context: Context): CampusDigitalAccessControl {

    /**
     * Keeping the application context means this long-lived instance holds no Activity;
     * initSdkAnalytics casts it to Application.
     */
    private val mContext: Context = context.applicationContext

    fun initAccessControlConfiguration(onSuccess: () -> Unit, onFailure: (GetAccessControlConfigurationError) -> Unit) {
        AccessControlConfigurationManager.initAccessControlConfiguration(mContext, {
            entityName, entityId, coroutineScope ->
            initSdkAnalytics(entityName, entityId)
            coroutineScope.launch {
                onSuccess()
            }
        }, { onFailure(it) })
    }

    private fun initSdkAnalytics(entityName: String, entityId: String) {
        AnalyticsHelper.initAnalytics(
            mContext.applicationContext as Application,
            entityId,
            entityName
        )
    }

    override fun updateToken(cyritroToken: String) {
        // If init has not run, the config is null and the new token is dropped.
        CampusDigitalAccessControl.accessControlConfig?.cyritroToken = cyritroToken
    }

    override fun getActiveAccessControlMethod(): ActiveAccessControlMethod {
        AccessControlConfigurationManager.getReadInstance(mContext).run {
            val isActiveQR = hasQR() ?: false
            val isActiveNFC = hasNFC() ?: false
            val isActiveBLE = hasBLE() ?: false
            // QR wins over every other method, so QR, BLE and NFC all true gives QR, while BLE and
            // NFC without QR gives BLE_NFC. Null flags count as false.
            return when {
                isActiveQR -> ActiveAccessControlMethod.QR
                isActiveBLE && isActiveNFC -> ActiveAccessControlMethod.BLE_NFC
                isActiveBLE -> ActiveAccessControlMethod.BLE
                isActiveNFC -> ActiveAccessControlMethod.NFC
                else -> ActiveAccessControlMethod.NONE
            }
        }
    }

    override fun cleanPersistence() {
        CampusDigitalSharedPreferences.deleteSharedPreferences(mContext, "campus_digital_access_control_configuration")
    }
}
