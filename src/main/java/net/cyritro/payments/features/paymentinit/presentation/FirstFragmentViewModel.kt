/*
 * A thin view model that passes each launch value to the use case that stores it. FirstFragment
 * calls the save methods from onCreate and calls clearPreferencesData from onDestroy after a token
 * failure. init ignores its bundle.
 */
package net.cyritro.payments.features.paymentinit.presentation

import android.os.Bundle
import javax.inject.Inject
import net.cyritro.payments.core.presentation.BaseViewModel
import net.cyritro.payments.features.paymentinit.domain.SaveEntityConfigUseCase
import net.cyritro.payments.features.paymentinit.domain.SaveNameUseCase
import net.cyritro.payments.features.paymentslist.domain.SaveApiKeyUseCase
import net.cyritro.payments.features.paymentslist.domain.SaveTokenUseCase

class FirstFragmentViewModel @Inject constructor(
    private val saveTokenUseCase: SaveTokenUseCase,
    private val saveApiKeyUseCase: SaveApiKeyUseCase,
    private val saveEntityConfigUseCase: SaveEntityConfigUseCase,
    private val saveNameUseCase: SaveNameUseCase
) : BaseViewModel() {

    override fun init(arguments: Bundle) {}

    fun saveToken(token: String) {
        saveTokenUseCase.saveToken(token)
    }

    fun saveApiKey(apiKey: String) {
        saveApiKeyUseCase.saveApiKey(apiKey)
    }

    fun saveEntityColor(entityColor: String) {
        saveEntityConfigUseCase.saveEntityColor(entityColor)
    }

    fun saveProviderUrl(url: String) {
        // The colour and the provider URL both go through SaveEntityConfigUseCase.
        saveEntityConfigUseCase.saveProviderUrl(url)
    }

    fun saveName(name: String) {
        saveNameUseCase.saveName(name)
    }

    /**
     * Overwrites all five values with empty strings through the same save paths rather than
     * removing them.
     */
    fun clearPreferencesData() {
        saveToken("")
        saveApiKey("")
        saveEntityColor("")
        saveProviderUrl("")
        saveName("")
    }

}
