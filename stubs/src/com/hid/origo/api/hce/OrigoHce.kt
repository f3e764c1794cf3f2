// Stand-in for the HID Origo mobile-keys SDK (com.hid.origo.api.hce), which can't be had here: NFC
// parameters and the HCE session listener.
package com.hid.origo.api.hce

import android.content.Context
import com.hid.origo.api.OrigoReaderConnectionInfoType

interface OrigoNfcParameters

class OrigoNfcConfiguration private constructor() : OrigoNfcParameters {
    class Builder {
        fun build() = OrigoNfcConfiguration()
    }
}

interface OrigoHceConnectionListener {
    fun onHceSessionOpened()
    fun onHceSessionClosed(statusCode: Int)
    fun onHceSessionInfo(origoReaderConnectionInfoType: OrigoReaderConnectionInfoType)
}

/**
 * Holds the app's listener for NFC (HCE) sessions. One listener per process: registering replaces
 * the one before, and unregisterReceiver drops it, whichever callback object registered it.
 */
class OrigoHceConnectionCallback(context: Context) {

    fun registerReceiver(listener: OrigoHceConnectionListener) {
        registered = listener
    }

    fun unregisterReceiver() {
        registered = null
    }

    internal companion object {
        @Volatile
        var registered: OrigoHceConnectionListener? = null
    }
}
