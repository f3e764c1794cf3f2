package net.cyritro.campusdigital.hid.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigital.domain.rest.HIDApi
import net.cyritro.campusdigital.hid.core.FailureFactory
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.core.safeCall
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.domain.model.toDomain
import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository

class GetHIDConfigurationRepositoryImpl(private val apiService: HIDApi): GetHIDConfigurationRepository {
    override fun getHIDConfiguration(token: String): Flow<ResultOf<HIDConfiguration>> = flow<ResultOf<HIDConfiguration>> {
        // The flow is cold, so each collection makes its own API request.
        emit(
            apiService.getHIDConfiguration(token = token).safeCall(
                transform = { response -> response.toDomain() }
            )
        )
    }.catch { e ->
        emit(FailureFactory().handleException(e))
    }
}
