/*
 * Lists the key providers a key can come from; only Salto is declared.
 */
package net.cyritro.campusdigital.accesscontrol.model.salto

enum class BLEKeysProvider {
    Salto
}
