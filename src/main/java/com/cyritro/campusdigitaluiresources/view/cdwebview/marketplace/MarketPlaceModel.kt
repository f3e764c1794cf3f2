/*
 * Holds an action and its params, and defines the JSON key names that ActionHandler reads
 * directly.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview.marketplace

import com.google.gson.annotations.SerializedName

data class MarketPlaceModel(
    @SerializedName(MarketPlaceModel.ACTION)
    val action: String,
    @SerializedName(PARAMS)
    val params: String
) {

    companion object {
        const val ACTION = "action"
        const val PARAMS = "params"
    }
}
