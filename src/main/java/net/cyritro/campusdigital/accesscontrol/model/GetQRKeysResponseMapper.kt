/*
 * Converts a QR keys response into a QRModel holding one provider's keys, with their dates as
 * epoch milliseconds.
 */
package net.cyritro.campusdigital.accesscontrol.model

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import net.cyritro.campusdigital.accesscontrol.data.response.GetQRKeysResponse
import net.cyritro.campusdigital.accesscontrol.model.qr.QRKey
import net.cyritro.campusdigital.accesscontrol.model.qr.QRModel

private const val TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

/**
 * GetQRKeysResponse Mapping
 */

internal fun GetQRKeysResponse?.toModel(provider: QRProviders) : QRModel {
    // Matches on the enum's toString, which for inova is its constant name.
    val keys = this?.data?.providedKeys?.filter {
        it.provider == provider.toString()
    }
    // Only the first matching provider entry is used; no match or a null response yields an empty
    // list.
    val keyList = if ( !keys.isNullOrEmpty() )
        keys[0].keys.map { QRKey(it.value, dateStringToLong(it.startDate), dateStringToLong(it.expirationDate), returnSecondNotNull(it.seconds)) }
    else
        listOf()
    return QRModel(keyList.toCollection(ArrayList()), this?.data?.serverTime ?: "")
}

private fun returnSecondNotNull(second: Int?): Int {
    return second ?: -1
}

/**
 * Returns -1 for a missing date and 0 for an unparsable one. Parsing uses the device's default
 * locale and time zone.
 */
private fun dateStringToLong(dateString: String?): Long {
    return if ( dateString == null ) {
        -1L    //no valid date
    } else {
        try {
            val dateFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
            dateFormat.parse(dateString)?.time ?: 0L
        } catch ( e: ParseException) {
            0L
        }
    }
}
