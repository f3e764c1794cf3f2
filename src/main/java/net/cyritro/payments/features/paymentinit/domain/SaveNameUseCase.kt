/*
 * Hands the name unchanged to the shared preferences manager's name property, with no checking or
 * trimming.
 */
package net.cyritro.payments.features.paymentinit.domain

import javax.inject.Inject
import net.cyritro.payments.core.domain.SharedPreferencesManager

class SaveNameUseCase @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager
) {
    fun saveName(name: String) {
        sharedPreferencesManager.name = name
    }
}
