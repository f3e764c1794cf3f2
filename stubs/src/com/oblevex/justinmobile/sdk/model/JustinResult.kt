// Stands in for the JustIN Mobile BLE SDK (com.oblevex.justinmobile.sdk), which can't be had here.
package com.oblevex.justinmobile.sdk.model

/**
 * What the lock answered: 2 opened, 3 rejected.
 */
data class JustinResult(val opResult: Int)
