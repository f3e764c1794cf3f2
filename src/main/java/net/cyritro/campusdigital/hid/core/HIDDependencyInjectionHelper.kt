/*
 * Builds HID use cases by hand. Each call creates an HIDApi from CampusDigitialRetrofitClient,
 * wraps it in the matching repository implementation and returns a use case over that repository.
 * Nothing is cached, so every call makes a new API proxy, repository and use case.
 */
package net.cyritro.campusdigital.hid.core

import android.content.Context
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import net.cyritro.campusdigital.domain.rest.HIDApi
import net.cyritro.campusdigital.hid.data.GetHIDConfigurationRepositoryImpl
import net.cyritro.campusdigital.hid.data.GetHIDInvitationRepositoryImpl
import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository
import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase

object HIDDependencyInjectionHelper {

    /**
     * Needs a Context only to hand it to the Retrofit client.
     */
    fun getHIDConfigurationUseCase(context: Context): GetHIDConfigurationUseCase {
        val restApi = CampusDigitialRetrofitClient.getRetrofit(
            null,
            mContext = context
        ).create(HIDApi::class.java)
        val repository: GetHIDConfigurationRepository =
            GetHIDConfigurationRepositoryImpl(restApi)
        return GetHIDConfigurationUseCase(
            repository = repository
        )
    }

    /**
     * Built the same way as getHIDConfigurationUseCase, but with the invitation repository and use
     * case.
     */
    fun getHIDInvitationUseCase(context: Context): GetHIDInvitationUseCase {
        val restApi = CampusDigitialRetrofitClient.getRetrofit(
            null,
            mContext = context
        ).create(HIDApi::class.java)
        val repository: GetHIDInvitationRepository =
            GetHIDInvitationRepositoryImpl(restApi)
        return GetHIDInvitationUseCase(
            repository = repository
        )
    }

}
