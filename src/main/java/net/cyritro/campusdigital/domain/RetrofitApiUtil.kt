/*
 * Merges the separate API method interfaces into one type and keeps a single stored instance in
 * the companion object. create builds a RetrofitApiUtilImpl from a Context and stores it,
 * replacing any earlier instance. getInstance only returns what create stored, so create must run
 * first. Version checks skip the stored instance and go straight to CheckVersion.
 */
package net.cyritro.campusdigital.domain

import android.content.Context

import net.cyritro.campusdigital.domain.listeners.CheckVersionListener
import net.cyritro.campusdigital.domain.method.CheckVersion
import net.cyritro.campusdigital.domain.method.GetCampusLiteConfig
import net.cyritro.campusdigital.domain.method.GetMessages
import net.cyritro.campusdigital.domain.method.GetWidgetCredential
import net.cyritro.campusdigital.domain.method.GetWidgetDebts
import net.cyritro.campusdigital.domain.method.GetWidgetHid
import net.cyritro.campusdigital.domain.method.MarkAsViewed
import net.cyritro.campusdigital.domain.method.PutWidgets
import net.cyritro.campusdigital.domain.method.SendFireBaseToken

/**
 * Api interface for its implementation (RetrofitApiUtilImpl)
 */
interface RetrofitApiUtil : GetMessages, SendFireBaseToken, MarkAsViewed, PutWidgets,
    GetWidgetCredential, GetWidgetDebts, GetWidgetHid, GetCampusLiteConfig {

    companion object {

        private var retrofitApiUtil: RetrofitApiUtil? = null

        fun create(context: Context): RetrofitApiUtil {
            retrofitApiUtil = RetrofitApiUtilImpl(context)
            return retrofitApiUtil as RetrofitApiUtil
        }

        fun getInstance(): RetrofitApiUtil {
            // Before create has run, the stored value is null and this cast throws.
            return retrofitApiUtil as RetrofitApiUtil
        }

        fun checkVersion(
            context: Context,
            applicationId: String,
            platform: String,
            version: String,
            listener: CheckVersionListener,
        ) {
            CheckVersion.checkVersion(context, applicationId, platform, version, listener)
        }
    }
}
