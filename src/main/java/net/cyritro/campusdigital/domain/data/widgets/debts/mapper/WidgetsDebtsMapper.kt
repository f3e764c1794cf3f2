/*
 * Maps the debts widget reply onto the WidgetsDebtsData model.
 */
package net.cyritro.campusdigital.domain.data.widgets.debts.mapper

import net.cyritro.campusdigital.domain.data.widgets.debts.DataResponse
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsIconUrl
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

/**
 * A missing label maps to a null widgetsLabel; the icon URL and the description, status color and
 * badge are copied from details.
 */
fun DataResponse.toDomain(): WidgetsDebtsData = WidgetsDebtsData(
    widgetsLabel = label?.let { WidgetsLabel(text = it.text, hexColor = it.hexColor) },
    iconUrl = WidgetsIconUrl(details.icon.default),
    description = details.description,
    statusHexColor = details.statusHexColor,
    numberBadge = details.badgeNumber
)
