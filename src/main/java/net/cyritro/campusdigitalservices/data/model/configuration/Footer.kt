package net.cyritro.campusdigitalservices.data.model.configuration

/**
 * Title and text below the consent checkboxes of the terms screen.
 */
data class Footer(
    val title: String,
    val text: String
)
