/*
 * Builds the shared network stack for Hilt. Two timeouts read from integer resources and a logging
 * interceptor configure one OkHttp client. That client backs a Retrofit instance that parses
 * responses with a lenient Gson converter. Retrofit then generates the HIDApi service. Every
 * provider is marked Singleton, so all consumers share the same client, Retrofit and service.
 */
package net.cyritro.campusdigital.di

import android.content.Context

import com.cyritro.campusdigitaluiresources.utils.ApiSettings
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.domain.rest.HIDApi

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * DI network module
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    /**
     * The Named qualifiers are required because both timeout providers return Int, and Hilt cannot
     * tell two bindings of the same type apart by type alone.
     */
    @Provides
    @Named("socketTimeout")
    @Singleton
    fun provideSocketTimeout(context: Context): Int {
        return context.resources.getInteger(R.integer.socketTimeout)
    }

    @Provides
    @Named("connectionTimeout")
    @Singleton
    fun provideConnectionTimeout(context: Context): Int {
        return context.resources.getInteger(R.integer.connectionTimeout)
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // With level NONE the interceptor stays in the client chain but writes nothing, so raising
        // the level here changes logging for every request made through HIDApi.
        return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
    }

    @Provides
    @Singleton
    internal fun provideOkHttpClient(
        context: Context,
        loggingInterceptor: HttpLoggingInterceptor,
        @Named("socketTimeout") socketTimeout: Int,
        @Named("connectionTimeout") connectionTimeout: Int,
    ): OkHttpClient {
        val httpClient = OkHttpClient().newBuilder()
        httpClient.apply {
            // Both timeouts are treated as seconds, so a resource value of 30 gives a 30-second
            // read timeout.
            readTimeout(socketTimeout.toLong(), TimeUnit.SECONDS)
            connectTimeout(connectionTimeout.toLong(), TimeUnit.SECONDS)
            addInterceptor(loggingInterceptor)
        }
        return httpClient.build()
    }

    @Provides
    @Singleton
    internal fun provideRetrofitClient(
        client: OkHttpClient,
    ): Retrofit {
        // Lenient mode lets Gson accept loosely formed JSON that strict parsing would reject.
        val gson = GsonBuilder()
            .setLenient()
            .create()
        return Retrofit.Builder()
            .baseUrl(ApiSettings.managerUrl("https://api-manager.example/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): HIDApi {
        return retrofit.create(HIDApi::class.java)
    }
}
