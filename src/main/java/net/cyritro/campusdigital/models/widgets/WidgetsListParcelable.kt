package net.cyritro.campusdigital.models.widgets

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import net.cyritro.campusdigitalservices.data.WidgetsData

/**
 * The widget list handed to ServiceActivity as a navigation argument.
 */
@Parcelize
class WidgetsListParcelable(private val widgetsList: ArrayList<WidgetsData>) : Parcelable {
    fun getWidgetsList(): ArrayList<WidgetsData> = widgetsList
}
