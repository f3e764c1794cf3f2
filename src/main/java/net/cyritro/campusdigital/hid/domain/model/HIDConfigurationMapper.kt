/*
 * Converts the configuration network response into the domain HIDConfiguration by copying the four
 * fields of its data payload unchanged.
 */
package net.cyritro.campusdigital.hid.domain.model

import net.cyritro.campusdigital.hid.data.response.GetHIDConfigurationResponse

fun GetHIDConfigurationResponse.toDomain(): HIDConfiguration {
    return HIDConfiguration(
        applicationId = this.data.applicationId,
        applicationVersion = this.data.applicationVersion,
        lockServiceCode = this.data.lockServiceCode,
        openingTriggers = this.data.openingTriggers
    )
}
