/*
 * Pairs an auth method string with a URL, read from JSON by Gson and nested inside Details.
 * Details writes a presence flag before delegating to this class. Both strings are written and
 * read in the same fixed order, and both are non-null, so the !! reads hold.
 */
package net.cyritro.campusdigitalservices.templateinit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WebAuth(
    @SerializedName("byMeansOf")
    val byMeansOf: String,
    @SerializedName("url")
    val url: String
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(byMeansOf)
        parcel.writeString(url)
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android's Parcel needs
     * and that Details calls as WebAuth.CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<WebAuth> {
        override fun createFromParcel(parcel: Parcel): WebAuth {
            return WebAuth(parcel)
        }

        override fun newArray(size: Int): Array<WebAuth?> {
            return arrayOfNulls(size)
        }
    }

}
