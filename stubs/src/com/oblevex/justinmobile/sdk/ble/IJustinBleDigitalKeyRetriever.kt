// Stands in for the JustIN Mobile BLE SDK (com.oblevex.justinmobile.sdk), which can't be had here.
package com.oblevex.justinmobile.sdk.ble

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.model.DigitalKey

interface IJustinBleDigitalKeyRetriever {
    fun retrieve(params: DigitalKeyRetrieveParams): DigitalKey
}
