/*
 * Keeps small app flags in separate preference files, read through CampusDigitalSharedPreferences:
 * whether the app has started before, the Firebase messaging token and whether it was sent, an
 * access state string, and the day of the first launch. Each PREF_ constant names a preference
 * file, and the constant paired with it names the key inside that file. For the token,
 * getFireBaseToken supplies a stored or freshly requested value, saveNewFirebaseToken stores one
 * and marks it unsent, and changeFireBaseTokenSendStatus records whether it was sent.
 */
package net.cyritro.campusdigital.view.utils

import android.content.Context
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.firebase.messaging.FirebaseMessaging
import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StorageHelper {
    private const val PREF_FIREBASE_TOKEN = "shared_preferences_firebase_token"
    private const val PREF_FIRST_TIME_START_APP = "shared_preferences_count_first_time"
    private const val PREF_ACCESS_HID_STATE = "pref_access_hid_state"

    private const val PREF_FLAG_TIME_OF_FIRST_OPEN_APP_OF_THE_DAY =
        "shared_preferences_time_of_fist_open_app_of_the_day"
    private const val FIREBASE_TOKEN = "firebase_token"
    private const val NEW_FIREBASE_TOKEN_IS_SEND = "firebase_token_is_send"
    private const val IS_FIRST_TIME_START_APP = "is_first_time_start_app"
    private const val LAST_FIRST_TIME_OPEN_APP = "last_first_time_open_app"

    private const val ACCESS_HID_STATE = "access_hid_state"

    /**
     * Returns true until firsTimeStartApp has written false, because a missing key defaults to
     * true.
     */
    fun isFirsTimeStartApp(context: Context): Boolean {
        synchronized(Any()) {
            val pref = CampusDigitalSharedPreferences.getConfigSharedPreferences(
                context,
                PREF_FIRST_TIME_START_APP
            )
            return pref.getBoolean(IS_FIRST_TIME_START_APP, true)
        }
    }

    fun firsTimeStartApp(context: Context) {
        val map = mutableMapOf<String, Boolean>()
        map[IS_FIRST_TIME_START_APP] = false
        CampusDigitalSharedPreferences.saveBoolean(map, context, PREF_FIRST_TIME_START_APP)
    }

    fun isSendFireBaseToken(context: Context): Boolean {
        synchronized(Any()) {
            return CampusDigitalSharedPreferences.getConfigSharedPreferences(
                context,
                PREF_FIREBASE_TOKEN
            )
                .getBoolean(NEW_FIREBASE_TOKEN_IS_SEND, false)
        }
    }

    fun changeFireBaseTokenSendStatus(context: Context, isSend: Boolean) {
        CampusDigitalSharedPreferences.saveBoolean(
            mapOf(NEW_FIREBASE_TOKEN_IS_SEND to isSend),
            context,
            PREF_FIREBASE_TOKEN
        )
    }

    /**
     * When no token is stored, the callback runs later from Firebase, and only if the request
     * succeeded. Otherwise it runs at once with the stored value. A fetched token is not saved
     * here, so callers persist it with saveNewFirebaseToken.
     */
    fun getFireBaseToken(context: Context, firebaseToken: (String) -> Unit) {
        val tokenStorage = CampusDigitalSharedPreferences.getConfigSharedPreferences(
            context,
            PREF_FIREBASE_TOKEN
        ).getString(FIREBASE_TOKEN, "")
        if (tokenStorage.isNullOrEmpty()) {
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (!task.isSuccessful) return@addOnCompleteListener
                    val token = task.result
                    firebaseToken(token)
                }
            } catch (e: RuntimeExecutionException) {
                changeFireBaseTokenSendStatus(context, true)
            } catch (e: Exception) {
                changeFireBaseTokenSendStatus(context, false)
            }
        } else {
            firebaseToken(tokenStorage)
        }
    }

    /**
     * Writing the token and clearing the sent flag in one editor keeps them consistent, so a new
     * token always starts out unsent.
     */
    fun saveNewFirebaseToken(firebaseToken: String, context: Context) {
        CampusDigitalSharedPreferences.getEditor(context, PREF_FIREBASE_TOKEN).run {
            putString(FIREBASE_TOKEN, firebaseToken)
            putBoolean(NEW_FIREBASE_TOKEN_IS_SEND, false)
            apply()
        }
    }

    fun getAccessHidState(context: Context): String? {
        return CampusDigitalSharedPreferences.getConfigSharedPreferences(
            context,
            PREF_ACCESS_HID_STATE
        )
            .getString(ACCESS_HID_STATE, "")
    }

    /**
     * Null is stored as an empty string, which is the same value getAccessHidState returns when
     * nothing was saved, so a reader can't tell the two apart.
     */
    fun setAccessHidState(accessStatus: String?, context: Context) {
        CampusDigitalSharedPreferences.saveString(
            mapOf(ACCESS_HID_STATE to (accessStatus ?: "")),
            context,
            PREF_ACCESS_HID_STATE
        )
    }

    /**
     * Compares today's date string with the stored one. On a mismatch it stores today and returns
     * true, so only the first call of each calendar day, by the device clock, returns true and
     * later calls that day return false.
     */
    fun isFirstOpenAppOfTheDay(context: Context): Boolean {
        synchronized(Any()) {
            val currentDay = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
            val pref = CampusDigitalSharedPreferences.getConfigSharedPreferences(
                context,
                PREF_FLAG_TIME_OF_FIRST_OPEN_APP_OF_THE_DAY
            )

            val lastTime = pref.getString(LAST_FIRST_TIME_OPEN_APP, "")

            return if (lastTime == currentDay) {
                false
            } else {
                val editor = pref.edit()
                editor.putString(LAST_FIRST_TIME_OPEN_APP, currentDay).apply()
                true
            }
        }
    }
}
