package net.cyritro.campusdigitalservices.data.model.configuration

/**
 * Title and text above the consent checkboxes of the terms screen.
 */
data class Header(
    val title: String,
    val text: String
)
