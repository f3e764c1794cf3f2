/*
 * Builds labelled version strings for the app and each Campus Digital SDK it bundles, and joins
 * them for display. Each string is a fixed prefix followed directly by the version that SDK
 * reports.
 */
package net.cyritro.campusdigital.view.utils

import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControl
import net.cyritro.campusdigitalcredential.templateinit.CampusDigitalCredential
import net.cyritro.campusdigitaloauthidentity.templateinit.CampusDigitalOathIdentity
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.payments.utils.PaymentsUtils

object VersionNameUtil {

    fun getOauthVersionName(): String {
        return OAUTH_VER + CampusDigitalOathIdentity.getSDKVersion()
    }

    fun getPaymentsVersionName(): String {
        return PCD_VER + PaymentsUtils.getPaymentsVersionName()
    }

    fun getServicesVersionName(): String {
        return SCD_VER + CampusDigitalServices.getSDKVersion()
    }

    fun getCredentialVersionName(): String {
        return CCD_VER + CampusDigitalCredential.getSDKVersion()
    }

    fun getAccessControlVersionName(): String {
        return ACCD_VER + CampusDigitalAccessControl.getSDKVersion()
    }

    /**
     * The order is fixed: the app first, then OAuth identity, payments, services, credential and
     * access control.
     */
    fun getVersionList(): List<String> {
        return listOf(
            getAppVersionName(),
            getOauthVersionName(),
            getPaymentsVersionName(),
            getServicesVersionName(),
            getCredentialVersionName(),
            getAccessControlVersionName()
        )
    }

    /**
     * For example, the result starts with "APP -V5.0.2 / OACD -V" followed by the OAuth SDK's
     * version, with " / " between every pair of entries.
     */
    fun getAllSDKVersionWithSeparator(): String {
        return getVersionList().joinToString(" / ")
    }

    /**
     * The app version is a literal here rather than being read from an SDK.
     */
    fun getAppVersionName(): String {
        return APP_VER + "5.0.2"
    }

    private const val APP_VER = "APP -V"
    private const val OAUTH_VER = "OACD -V"
    private const val PCD_VER = "PCD -V"
    private const val SCD_VER = "SCD -V"
    private const val CCD_VER = "CCD -V"
    private const val ACCD_VER = "ACCD -V"
}
