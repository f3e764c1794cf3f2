/*
 * Stores a key string and a flag marking whether permissions have been asked for before, both in
 * the preference file "campus_digital_access_control_salto". The shared preference helper does the
 * reading and writing.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.ble

import android.content.Context
import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences

internal object SaltoStorageHelper {

    private const val SALTO_KEY = "salto_key"
    private const val IS_FIRST_TIME_ASKING_PERMISSION = "is_first_time_asking_permission"
    fun saveSaltoKey(context: Context, keyValue: String) {
        val preferences = mapOf(Pair<String, String>(SALTO_KEY, keyValue))
        CampusDigitalSharedPreferences.saveString(
            preferences, context, "campus_digital_access_control_salto"
        )
    }

    /**
     * Returns an empty string rather than null when no key has been saved.
     */
    fun getSaltoKey(context: Context): String {
        return CampusDigitalSharedPreferences.getConfigSharedPreferences(
            context, "campus_digital_access_control_salto"
        ).getString(SALTO_KEY, "") ?: ""
    }

    /**
     * The flag only ever goes from true to false. Nothing here resets it, so it clears once per
     * stored preference file.
     */
    fun setFirstTimeAskingPermission(context: Context) {
        val preferences = mapOf(Pair(IS_FIRST_TIME_ASKING_PERMISSION, false))
        CampusDigitalSharedPreferences.saveBoolean(
            map = preferences,
            context = context,
            sharedPreferencesKey = "campus_digital_access_control_salto"
        )
    }

    /**
     * Defaults to true when nothing is stored, so a fresh install counts as the first time.
     */
    fun isFirstTimeAskingPermission(context: Context): Boolean {
        return CampusDigitalSharedPreferences.getConfigSharedPreferences(
            context,
            "campus_digital_access_control_salto"
        ).getBoolean(IS_FIRST_TIME_ASKING_PERMISSION, true)
    }
}
