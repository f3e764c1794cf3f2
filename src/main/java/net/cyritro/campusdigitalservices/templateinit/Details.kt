/*
 * Holds one service entry, read from JSON by Gson under the listed names and passed between
 * Android components as a Parcelable. writeToParcel and the private Parcel constructor must keep
 * the same field order. A 0/1 int flag comes before the optional WebAuth, so a null auth costs
 * only one int. The companion defines the strings expected in urlType and contentEmitter and the
 * CREATOR Android uses to rebuild instances.
 */
package net.cyritro.campusdigitalservices.templateinit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.response.Icon

data class Details(
    @SerializedName("badge")
    val badge: Int,
    @SerializedName("description")
    val description: String?,
    @SerializedName("icon")
    val icon: Icon,
    @SerializedName("method")
    internal var method: String,
    @SerializedName("redirectUrl")
    internal val redirectUrl: String,
    @SerializedName("status")
    val status: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("authUrl")
    internal var authUrl: String?,
    @SerializedName("webKey")
    internal var webKey: String?,
    @SerializedName("auth")
    internal var auth: WebAuth?,
    @SerializedName("urlType")
    internal val urlType: String,
    @SerializedName("contentEmitter")
    val contentEmitter: String // bl = financial  |  uh = no-financial  |  entity = none
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The !! reads match non-null
     * properties, so writeToParcel never writes null in those slots.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        Icon.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else WebAuth.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(badge)
        parcel.writeString(description)
        icon.writeToParcel(parcel, flags)
        parcel.writeString(method)
        parcel.writeString(redirectUrl)
        parcel.writeString(status)
        parcel.writeString(title)
        parcel.writeString(authUrl)
        parcel.writeString(webKey)
        // A local copy is needed because auth is a var property, which Kotlin will not smart-cast
        // to non-null.
        val auth = this.auth
        if(auth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            auth.writeToParcel(parcel, flags)
        }
        parcel.writeString(urlType)
        parcel.writeString(contentEmitter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Expected values of urlType.
         */
        const val WIDGET_URL_TYPE_INTERNAL = "internal"
        const val WIDGET_URL_TYPE_EXTERNAL = "external"

        const val CONTENT_EMITTER_FINANCIAL = "bl"
        const val CONTENT_EMITTER_NO_FINANCIAL = "uh"
        const val CONTENT_EMITTER_NONE = "entity"

        @JvmField
        val CREATOR: Parcelable.Creator<Details> =
            object : Parcelable.Creator<Details> {

                override fun createFromParcel(source: Parcel): Details {
                    return Details(source)
                }

                override fun newArray(size: Int): Array<Details?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
