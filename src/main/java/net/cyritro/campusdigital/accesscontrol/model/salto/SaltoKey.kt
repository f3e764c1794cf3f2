package net.cyritro.campusdigital.accesscontrol.model.salto

/**
 * A BLE key of one provider: value is the key text handed to the lock SDK.
 */
data class SaltoKey(val name: String, val value: String)
