/*
 * Maps a provider type string to GOOGLE or GENERIC; matching is exact and case-sensitive, and any
 * unknown string gives GENERIC.
 */
package net.cyritro.campusdigitaloauthidentity.model

enum class ProviderType (val typeValue: String){
    GOOGLE("google"),
    GENERIC("generic");

    companion object {
        fun fromType(type: String): ProviderType {
            return entries.find { it.typeValue == type } ?: GENERIC
        }
    }
}
