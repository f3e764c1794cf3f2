/*
 * Turns an Origo mobile key into a card model and keeps a missing begin date as null.
 */
package net.cyritro.campusdigital.hid.presentation

import com.hid.origo.api.OrigoMobileKey

fun OrigoMobileKey.toDomain(): HidInfoCardModel {
    return HidInfoCardModel(
        generationDate = beginDate?.toString(),
        keyLabel = label,
        keyNumber = cardNumber
    )
}
