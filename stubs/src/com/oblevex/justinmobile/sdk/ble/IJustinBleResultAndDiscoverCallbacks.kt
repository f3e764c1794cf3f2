// Stands in for the JustIN Mobile BLE SDK (com.oblevex.justinmobile.sdk), which can't be had here.
package com.oblevex.justinmobile.sdk.ble

import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.JustinResult

interface IJustinBleResultAndDiscoverCallbacks {
    fun onDeviceFound()
    fun onSuccess(result: JustinResult)
    fun onFailure(e: JustinException)
}
