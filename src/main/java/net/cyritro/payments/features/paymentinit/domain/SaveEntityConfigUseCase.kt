/*
 * Passes the entity colour and provider URL straight to shared preferences properties, one
 * assignment per method, with no checking of either value.
 */
package net.cyritro.payments.features.paymentinit.domain

import javax.inject.Inject
import net.cyritro.payments.core.domain.SharedPreferencesManager

class SaveEntityConfigUseCase @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager
) {
    fun saveEntityColor(entityColor: String) {
        sharedPreferencesManager.color = entityColor
    }

    fun saveProviderUrl(url: String) {
        sharedPreferencesManager.providerUrl = url
    }
}
