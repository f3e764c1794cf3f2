/*
 * Holds one QR key: its value, start and expiration timestamps, and a seconds count. The companion
 * defines -1, in Int and Long form, as the never-expires marker.
 */
package net.cyritro.campusdigital.accesscontrol.model.qr

data class QRKey(
    var value: String,
    var startDate: Long,
    var expirationDate: Long,
    var seconds: Int
) {
    companion object {
        const val TIME_NEVER_EXPIRES_IN_INT = -1
        const val TIME_NEVER_EXPIRES_IN_LONG = -1.toLong()
    }
}
