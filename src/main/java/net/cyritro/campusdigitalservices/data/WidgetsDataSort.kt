/*
 * Returns a new list sorted ascending by order, keeping ties in place, and a null receiver gives
 * an empty list.
 */
@file:JvmName("WidgetsDataKt")

package net.cyritro.campusdigitalservices.data

fun ArrayList<WidgetsData>?.sortByOrder(): ArrayList<WidgetsData> {
    val list = arrayListOf<WidgetsData>()
    this?.sortedBy { it.order }?.forEach { list.add(it) }
    return list
}
