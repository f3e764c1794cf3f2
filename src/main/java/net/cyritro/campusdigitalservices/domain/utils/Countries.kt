package net.cyritro.campusdigitalservices.domain.utils

import android.content.Context

import java.nio.charset.StandardCharsets

import net.cyritro.campusdigitalservices.R

import okio.Buffer
import okio.buffer
import okio.source

import org.json.JSONArray
import org.json.JSONObject

object Countries {

    /**
     * Countries json file (countries.json) located at the raw resources folder
     *
     * @return JSONArray of countries
     *
     * @param context use context to get the resources
     */
    fun getCountriesFromJson(context: Context): JSONArray {
        val inputStream = context.resources.openRawResource(R.raw.countries)
        val response = Buffer()
        inputStream.source().buffer().use { it.readAll(response) }
        // The whole raw file is read into memory as UTF-8; its root must be a JSON object holding
        // a "countries" array.
        val jsonObject = JSONObject(response.readString(StandardCharsets.UTF_8))
        // Throws JSONException if the key is missing or is not an array.
        return jsonObject.getJSONArray(COUNTRIES)
    }

    private const val COUNTRIES: String = "countries"
}
