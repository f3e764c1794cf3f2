// Stands in for the JustIN Mobile BLE SDK (com.oblevex.justinmobile.sdk), which can't be had here.
package com.oblevex.justinmobile.sdk.model

import com.oblevex.justinmobile.sdk.exceptions.JustinException
import java.util.Base64

/**
 * A mobile key as the key server hands it out: Base64 text of the key's binary data. Text that is not
 * Base64 throws 402 (invalid binary information); an empty key is refused when it is used.
 */
class DigitalKey(key: String) {
    internal val data: ByteArray = try {
        Base64.getDecoder().decode(key)
    } catch (e: IllegalArgumentException) {
        throw JustinException(402)
    }

    override fun toString(): String = Base64.getEncoder().encodeToString(data)
}
