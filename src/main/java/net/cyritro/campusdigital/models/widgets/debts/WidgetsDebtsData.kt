package net.cyritro.campusdigital.models.widgets.debts

import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsIconUrl
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

/**
 * Debts widget data, as WidgetsHidData.
 */
data class WidgetsDebtsData(
    val widgetsLabel: WidgetsLabel?,
    val iconUrl: WidgetsIconUrl,
    val description: String?,
    val statusHexColor: String?,
    val numberBadge: Int
)
