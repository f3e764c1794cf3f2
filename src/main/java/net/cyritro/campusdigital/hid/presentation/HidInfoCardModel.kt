/*
 * Holds the three texts one key row shows; only the date may be null.
 */
package net.cyritro.campusdigital.hid.presentation

data class HidInfoCardModel(
    val generationDate: String?,
    val keyLabel: String,
    val keyNumber: String
)
