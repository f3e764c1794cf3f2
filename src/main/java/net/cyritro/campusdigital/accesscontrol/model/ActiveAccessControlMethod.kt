/*
 * Lists the access methods, including combined BLE-and-NFC and none.
 */
package net.cyritro.campusdigital.accesscontrol.model

enum class ActiveAccessControlMethod {
    QR,
    BLE,
    NFC,
    BLE_NFC,
    NONE
}
