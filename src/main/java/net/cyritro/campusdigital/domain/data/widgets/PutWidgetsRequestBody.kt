/*
 * Turns a list of widget entries into an OkHttp request body that carries their JSON form.
 */
package net.cyritro.campusdigital.domain.data.widgets

import com.google.gson.Gson

import java.util.ArrayList

import net.cyritro.campusdigitalservices.data.WidgetsData

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object PutWidgetsRequestBody {
    fun createRequestBody(putWidgetsList: ArrayList<WidgetsData>): RequestBody {
        // A new Gson instance renders the list as a JSON array, so an empty list gives [].
        val jsonArray = Gson().toJson(putWidgetsList)
        return jsonArray.toRequestBody("application/json".toMediaTypeOrNull())
    }
}
