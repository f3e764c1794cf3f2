package net.cyritro.campusdigitalservices.presentation.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Any action is lost when parceled, so callers cannot rely on it surviving a restore.
 */
class TokenExpiredListenerImpl(private val action: () -> Unit) : TokenExpiredListener, Parcelable {

    override fun onTokenExpired(){
        action()
    }

    override fun describeContents(): Int = 0

    /**
     * Nothing is written because the lambda cannot be parceled; createFromParcel reads nothing
     * back to match.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object CREATOR : Parcelable.Creator<TokenExpiredListenerImpl> {
        // The action cannot be parceled, so a restored listener does nothing
        override fun createFromParcel(parcel: Parcel) = TokenExpiredListenerImpl {}
        override fun newArray(size: Int): Array<TokenExpiredListenerImpl?> = arrayOfNulls(size)
    }
}
