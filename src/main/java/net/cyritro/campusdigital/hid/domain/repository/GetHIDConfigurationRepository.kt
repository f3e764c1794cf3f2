/*
 * Contract for fetching the HID configuration as a flow of success or failure results, given the
 * full authorization value.
 */
package net.cyritro.campusdigital.hid.domain.repository

import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration

interface GetHIDConfigurationRepository {
    fun getHIDConfiguration(token: String): Flow<ResultOf<HIDConfiguration>>
}
