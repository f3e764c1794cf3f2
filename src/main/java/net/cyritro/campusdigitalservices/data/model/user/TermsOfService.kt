/*
 * One terms entry, with every field allowed to be null.
 */
package net.cyritro.campusdigitalservices.data.model.user

data class TermsOfService(
    var id: String?,
    var version: Int?,
    var status: Boolean?,
    var type: String?
)
