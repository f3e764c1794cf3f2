/*
 * Card face details; only name is non-null, the rest may be missing.
 */
package net.cyritro.campusdigitalcredential.model

import java.io.Serializable

data class CardInfo(
    var career: String?,
    var credentialCard: String?,
    var entityRole: String?,
    var name: String,
    var photo: String?
) : Serializable
