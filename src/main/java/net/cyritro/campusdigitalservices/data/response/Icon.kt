/*
 * Hand-written Parcelable. writeToParcel writes only default and the private constructor reads it
 * back, so the two must change together if fields are added.
 */
package net.cyritro.campusdigitalservices.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Icon of a web widget; default is the image URL.
 */
data class Icon(
    @SerializedName("default")
    val default: String
) : Parcelable {

    /**
     * readString()!! throws if the parcel holds null, which writeToParcel never writes because
     * default is non-null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon = Icon(parcel)

        override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
    }
}
