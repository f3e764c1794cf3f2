package net.cyritro.payments.core.domain

import android.content.Context
import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences
import javax.inject.Inject
import net.cyritro.payments.core.utils.Constants

/**
 * The launch values of the payments part (token, api key, entity colour, provider URL, user name),
 * kept in the encrypted preferences file of this part. A value never saved reads as "".
 */
class SharedPreferencesManager @Inject constructor(private val context: Context) {

    var token: String
        get() = read(Constants.KEY_TOKEN)
        set(value) = save(Constants.KEY_TOKEN, value)

    var apiKey: String
        get() = read(Constants.KEY_API_KEY)
        set(value) = save(Constants.KEY_API_KEY, value)

    var color: String
        get() = read(Constants.KEY_COLOR)
        set(value) = save(Constants.KEY_COLOR, value)

    var providerUrl: String
        get() = read(Constants.KEY_URL)
        set(value) = save(Constants.KEY_URL, value)

    var name: String
        get() = read(Constants.KEY_NAME)
        set(value) = save(Constants.KEY_NAME, value)

    private fun read(key: String): String =
        CampusDigitalSharedPreferences.getConfigSharedPreferences(context, PREFERENCES_KEY)
            .getString(key, "") ?: ""

    private fun save(key: String, value: String) {
        CampusDigitalSharedPreferences.saveString(mapOf(key to value), context, PREFERENCES_KEY)
    }

    companion object {
        private const val PREFERENCES_KEY = "campus_digital_payments_preferences"
    }
}
