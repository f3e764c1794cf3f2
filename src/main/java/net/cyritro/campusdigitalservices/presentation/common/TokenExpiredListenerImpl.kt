package net.cyritro.campusdigitalservices.presentation.common

import android.os.Parcel
import android.os.Parcelable
import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener

/**
 * Any action is lost when parceled, so callers cannot rely on it surviving a restore. It is also the
 * ShowMenuListener that the menu graph's "showMenuListenerKey" argument holds.
 */
class TokenExpiredListenerImpl(private val action: () -> Unit) : TokenExpiredListener, ShowMenuListener, Parcelable {

    override fun onTokenExpired(){
        action()
    }

    override fun onAccessDenied() = action()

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
