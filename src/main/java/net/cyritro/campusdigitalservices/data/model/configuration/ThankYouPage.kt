/*
 * Describes a thank-you screen; every field is nullable, so any part may be absent.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class ThankYouPage(
    val headerTitle: String?,
    val headerText: String?,
    val imageUrl: String?,
    val footerTitle: String?,
    val footerText: String?,
    val buttonConfig: ButtonThankYouConfig?
)
