// Stands in for the JustIN Mobile BLE SDK (com.oblevex.justinmobile.sdk), which can't be had here.
package com.oblevex.justinmobile.sdk.exceptions

/**
 * An SDK failure; errorCode is one of the JustIN codes (400-416 and 500-507).
 */
class JustinException(val errorCode: Int) : Exception("JustIN error $errorCode")
