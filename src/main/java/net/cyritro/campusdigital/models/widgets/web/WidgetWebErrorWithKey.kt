/*
 * Tags a web widget load error with its widget key.
 */
package net.cyritro.campusdigital.models.widgets.web

import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError

data class WidgetWebErrorWithKey(
    val widgetWebError: GetWidgetWebError,
    val webKey: String
)
