/*
 * Serves campus configuration values such as the main color, entity name and logo URL. The stored
 * CampusLiteConfigData is read from shared preferences on first use and cached on the instance.
 * getInstance holds the controller only through a weak reference, so when no caller keeps it the
 * instance can be collected, and the next call builds a new one with an empty cache.
 */
package net.cyritro.campusdigital.controller

import android.content.Context
import android.graphics.Color
import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences
import java.lang.ref.WeakReference
import net.cyritro.campusdigital.models.campusliteconfigdata.CampusLiteConfigData

class CampusLiteConfigController {
    private var campusLiteConfigData: CampusLiteConfigData? = null

    companion object {
        private var instance: WeakReference<CampusLiteConfigController?> =
            WeakReference(null)

        private const val PREF_CAMPUS_LITE_CONFIG = "shared_preferences_campus_lite_config"
        private const val CAMPUS_LITE_CONFIG_KEY = "campus_lite_config_key"
        private const val DEFAULT_MAIN_COLOR = "#EC0000"

        fun getInstance(): CampusLiteConfigController {
            if (instance.get() == null) {
                instance =
                    WeakReference(
                        CampusLiteConfigController()
                    )
            }
            return instance.get()!!
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
     * text it cannot parse; with no stored primary color this parses "#EC0000".
     */
    fun getMainColorInt(context: Context): Int {
        val mainColorString = getMainColorString(context)
        return Color.parseColor(mainColorString)
    }

    fun getMainColorString(context: Context): String {
        val campusLiteConfigData = getCampusLiteConfig(context)
        val mainColorString = campusLiteConfigData?.entity?.theme?.colors?.primary
        return if (mainColorString == null || mainColorString == "") DEFAULT_MAIN_COLOR else mainColorString
    }

    fun getEntityName(context: Context): String {
        val campusLiteConfigData = getCampusLiteConfig(context)
        return campusLiteConfigData?.entity?.name ?: ""
    }

    fun getEntityLogoUrl(context: Context): String {
        val campusLiteConfigData = getCampusLiteConfig(context)
        return campusLiteConfigData?.entity?.theme?.logos?.medium ?: ""
    }

    /**
     * Writes only to shared preferences and leaves the cached campusLiteConfigData as it is, so an
     * instance that has already loaded keeps serving the earlier values.
     */
    fun saveCampusLiteConfig(context: Context, campusLiteConfigData: CampusLiteConfigData) {
        CampusDigitalSharedPreferences.saveObject(CAMPUS_LITE_CONFIG_KEY, context, PREF_CAMPUS_LITE_CONFIG, campusLiteConfigData)
    }

    /**
     * A null result from preferences leaves the cache null, so the read is tried again on the next
     * call.
     */
    private fun getCampusLiteConfig(context: Context): CampusLiteConfigData? {
        if (this.campusLiteConfigData == null) {
            this.campusLiteConfigData = getCampusLiteConfigFromSharedPreferences(context)
        }
        return this.campusLiteConfigData
    }

    private fun getCampusLiteConfigFromSharedPreferences(context: Context): CampusLiteConfigData? =
        CampusDigitalSharedPreferences.getObject(CAMPUS_LITE_CONFIG_KEY, context, PREF_CAMPUS_LITE_CONFIG, CampusLiteConfigData::class.java)
}
