/*
 * Tells Hilt which implementation to inject for each repository interface, building both over the
 * injected HIDApi.
 */
package net.cyritro.campusdigital.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import net.cyritro.campusdigital.domain.rest.HIDApi
import net.cyritro.campusdigital.hid.data.GetHIDConfigurationRepositoryImpl
import net.cyritro.campusdigital.hid.data.GetHIDInvitationRepositoryImpl
import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository
import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository

/**
 * DI repository module
 */
@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    /**
     * Unscoped, so each injection point gets a new instance wrapping the api Hilt supplies.
     */
    @Provides
    fun providesGetHIDConfigurationRepository(api: HIDApi): GetHIDConfigurationRepository {
        return GetHIDConfigurationRepositoryImpl(api)
    }

    /**
     * Also unscoped: a fresh invitation repository per injection.
     */
    @Provides
    fun providesGetHIDInvitationRepository(api: HIDApi): GetHIDInvitationRepository {
        return GetHIDInvitationRepositoryImpl(api)
    }
}
