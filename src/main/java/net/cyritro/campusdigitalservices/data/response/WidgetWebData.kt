/*
 * Widget web payload that Gson reads from JSON; it is Parcelable so it can be passed in a Bundle
 * or Intent.
 */
package net.cyritro.campusdigitalservices.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import net.cyritro.campusdigitalservices.templateinit.Details

@Parcelize
data class WidgetWebData(
    @SerializedName("details")
    val details: Details,

    @SerializedName("label")
    val label: Label?
) : Parcelable
