/*
 * Picks the Salto key for a BLE provider out of a keys response, or returns null when none
 * matches.
 */
package net.cyritro.campusdigital.accesscontrol.model

import net.cyritro.campusdigital.accesscontrol.data.response.GetSaltoKeysResponse
import net.cyritro.campusdigital.accesscontrol.model.salto.BLEKeysProvider
import net.cyritro.campusdigital.accesscontrol.model.salto.SaltoKey

/**
 * GetSaltoKeysResponse Mapping
 */

internal fun GetSaltoKeysResponse?.toModel(provider: BLEKeysProvider) : SaltoKey? {
    // Names are compared ignoring case with the provider's toString, and the first match wins.
    val keys = this?.data?.keys?.filter {
        it.name.equals(provider.toString(), true)
    }
    return if ( !keys.isNullOrEmpty() )
        SaltoKey(
            keys[0].name,
            keys[0].value
        )
    else null
}
