/*
 * Pairs a legal document's url and placeholder with its parsed TermsType.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class LegalDocument(
    val url: String,
    val placeholder: String,
    val name: TermsType,
)
