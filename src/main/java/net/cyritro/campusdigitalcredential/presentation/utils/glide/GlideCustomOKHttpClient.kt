/*
 * Switches the OkHttp client that Glide uses to fetch GlideUrl images as streams, and switches it
 * back.
 */
package net.cyritro.campusdigitalcredential.presentation.utils.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream

object GlideCustomOKHttpClient {

    fun registerGliderWithCustomOkHttpClient(context: Context) {
        val okHttpClient = UnsafeOkHttpClient.getUnsafeOkHttpClient().build()
        // replace drops every existing GlideUrl-to-InputStream loader in the shared Glide
        // registry, so all later image loads use this client.
        Glide.get(context).registry.replace(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient)
        )

    }

    //Restores Glide's default OkHttp loader
    fun unRegisterGlideOkHttpClient(context: Context) {
        Glide.get(context).registry.replace(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory()
        )
    }
}
