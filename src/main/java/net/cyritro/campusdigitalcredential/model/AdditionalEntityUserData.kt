/*
 * One labelled user value, typed as image, link or text.
 */
package net.cyritro.campusdigitalcredential.model

data class AdditionalEntityUserData(
    val label: String,
    val value: String,
    val valueType: AdditionalUserDataValueTypeEnum,
)
