/*
 * Assigns the api key unchanged to the shared preferences manager's apiKey property, with no
 * checking of its content.
 */
package net.cyritro.payments.features.paymentslist.domain

import javax.inject.Inject
import net.cyritro.payments.core.domain.SharedPreferencesManager

class SaveApiKeyUseCase @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager
) {
    fun saveApiKey(apiKey: String) {
        sharedPreferencesManager.apiKey = apiKey
    }
}
