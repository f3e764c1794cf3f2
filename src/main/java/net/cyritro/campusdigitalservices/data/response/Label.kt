package net.cyritro.campusdigitalservices.data.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Label shown on a web widget; color is a "#RRGGBB" string or null.
 */
@Parcelize
data class Label(
    @SerializedName("text")
    val text: String,
    @SerializedName("color")
    val color: String?
) : Parcelable
