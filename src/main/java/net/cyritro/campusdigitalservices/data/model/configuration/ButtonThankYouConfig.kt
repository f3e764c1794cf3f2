/*
 * Immutable value holding a button's label, target URL, type and refresh flag.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class ButtonThankYouConfig(val label: String, val targetUrl: String, val type: String, val refreshUrl: Boolean) {
}
