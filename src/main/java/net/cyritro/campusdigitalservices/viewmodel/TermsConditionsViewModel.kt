/*
 * Submits a user's terms acceptance: sendTerms converts a UserSantanderBenefits profile into an
 * update request and passes it to the inherited updateUser. The nested factory supplies the
 * Retrofit that the parent needs.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.user.toUpdateUserSantanderBenefitsRequest

import retrofit2.Retrofit

internal class TermsConditionsViewModel(retrofit: Retrofit): GetUserSantanderBenefitsViewModel(retrofit) {

    override fun getSimpleClassName(): String {
        return TermsConditionsViewModel::class.java.simpleName
    }

    fun sendTerms(userProfile: UserSantanderBenefits) {
        super.updateUser(userProfile.toUpdateUserSantanderBenefitsRequest())
    }

    class TermsConditionsViewModelFactory(private val retrofit: Retrofit) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored here, so the unchecked cast is correct only when
         * TermsConditionsViewModel is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) : T = TermsConditionsViewModel(retrofit) as T
    }
}
