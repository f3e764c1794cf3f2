/*
 * Mutable, Serializable label-value entry with a value type for extra card details.
 */
package net.cyritro.campusdigitalcredential.model

import java.io.Serializable

data class ExtraCardInfo(
    var label: String,
    var value: String,
    var valueType: AdditionalUserDataValueTypeEnum
) : Serializable
