/*
 * Reads the first element of a params array as an object with a url field, and returns null for an
 * empty array or a syntax error.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview.marketplace

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonSyntaxException

data class OpenExternalBrowserModel(
    val url: String
) {
    companion object {
        fun jsonArrayToModel(jsonArray: JsonArray): OpenExternalBrowserModel? {
            val response: OpenExternalBrowserModel?
            if (jsonArray.size() == 0) return null

            try {
                // Gson fills url by reflection, so url can still be null despite its type, and
                // ActionHandler checks for that.
                response = Gson().fromJson(jsonArray[0], OpenExternalBrowserModel::class.java)
            } catch (jsonSyntaxException: JsonSyntaxException) {
                return null
            }

            return response
        }
    }
}
