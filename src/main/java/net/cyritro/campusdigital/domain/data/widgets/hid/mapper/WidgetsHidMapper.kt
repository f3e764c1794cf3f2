/*
 * Maps the DataHidResponse widget reply onto the WidgetsHidData model, field for field as the
 * debts mapper does.
 */
package net.cyritro.campusdigital.domain.data.widgets.hid.mapper

import net.cyritro.campusdigital.domain.data.widgets.hid.DataHidResponse
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsIconUrl
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

/**
 * An absent label yields a null widgetsLabel; every other value comes from details.
 */
fun DataHidResponse.toDomain(): WidgetsHidData = WidgetsHidData(
    widgetsLabel = label?.let { WidgetsLabel(text = it.text, hexColor = it.hexColor) },
    iconUrl = WidgetsIconUrl(details.icon.default),
    description = details.description,
    statusHexColor = details.statusHexColor,
    numberBadge = details.badgeNumber
)
