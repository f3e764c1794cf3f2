/*
 * Turns a possibly null configuration response into a model and never returns null.
 */
package net.cyritro.campusdigital.accesscontrol.model

import net.cyritro.campusdigital.accesscontrol.data.response.GetAccessControlConfigurationResponse

/**
 * A null response or any null field falls back to an empty string or false.
 */
internal fun GetAccessControlConfigurationResponse?.toModel(): AccessControlConfiguration =
    AccessControlConfiguration(
        this?.data?.name ?: "",
        this?.data?.id ?: "",
        this?.data?.ble ?: false,
        this?.data?.nfc ?: false,
        this?.data?.qr ?: false
    )
