/*
 * Widget descriptor whose field names are mapped for Gson and which passes between Android
 * components as a Parcelable. The hand-written writeToParcel and CREATOR must stay in step field
 * by field.
 */
package net.cyritro.campusdigitalservices.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WidgetsData(
    @SerializedName("key") val key: String,
    @SerializedName("name") val name: String,
    @SerializedName("serviceName") val serviceName: String,
    @SerializedName("order") val order: Int,
    @SerializedName("size") val size: String,
    @SerializedName("type") val type: String,
    @SerializedName("contentEmitter") val contentEmitter: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and order is the only int among them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(key)
            writeString(name)
            writeString(serviceName)
            writeInt(order)
            writeString(size)
            writeString(type)
            writeString(contentEmitter)
        }
    }

    companion object CREATOR : Parcelable.Creator<WidgetsData> {
        override fun createFromParcel(parcel: Parcel): WidgetsData {
            return with(parcel) {
                WidgetsData(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<WidgetsData?> {
            return arrayOfNulls(size)
        }
    }
}
