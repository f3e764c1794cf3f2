package net.cyritro.campusdigital.hid.presentation.result

import java.io.Serializable

/**
 * Different results when trying to read a card with the HID reader
 */
sealed class HidResultReader : Serializable {

    /**
     * Connected to the NFC/BLE reader
     */
    class SuccessReader : HidResultReader()

    /**
     * Error trying to connect with the NFC/BLE reader
     */
    class ErrorReader : HidResultReader()
}
