package net.cyritro.campusdigital.di

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.domain.AccessHIDManagerImp

/**
 * DI application module
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun providesContext(context: Application): Context {
        return context
    }

    @Provides
    fun provideNameApp(context: Context): String {
        return context.getString(R.string.app_name)
    }

    /**
     * One manager for the whole app: it holds the SDK state (keys, scanning) that the home, the HID
     * screens, the notification's close action and the logout share.
     */
    @Provides
    @Singleton
    fun provideAccessControlManager(imp: AccessHIDManagerImp): AccessHIDManager {
        return imp
    }
}
