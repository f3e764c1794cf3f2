/*
 * Binds the shared user-loading view model to the menu container and builds it from a Retrofit
 * instance through its factory.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import retrofit2.Retrofit

class MenuContainerViewModel(retrofit: Retrofit) : GetUserSantanderBenefitsViewModel(retrofit) {

    class SettingSelectionViewModelFactory(private val retrofit: Retrofit) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so every request yields a MenuContainerViewModel.
            return MenuContainerViewModel(retrofit) as T

        }
    }

    override fun getSimpleClassName(): String {
        return MenuContainerViewModel::class.java.simpleName
    }

}
