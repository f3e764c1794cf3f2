/*
 * Lets code that Hilt does not inject fetch the AccessHIDManager from the application-wide
 * singleton component.
 */
package net.cyritro.campusdigital.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import net.cyritro.campusdigital.hid.domain.AccessHIDManager

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AccessHIDManagerEntryPoint {
    fun getAccessHIDManager(): AccessHIDManager
}
