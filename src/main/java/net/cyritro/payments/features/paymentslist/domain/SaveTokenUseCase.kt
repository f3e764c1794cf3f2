/*
 * Stores the token unchanged; the analytics helper reads it back and sends no token when it is
 * empty.
 */
package net.cyritro.payments.features.paymentslist.domain

import javax.inject.Inject
import net.cyritro.payments.core.domain.SharedPreferencesManager

class SaveTokenUseCase @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager
) {
    fun saveToken(token: String) {
        sharedPreferencesManager.token = token
    }
}
