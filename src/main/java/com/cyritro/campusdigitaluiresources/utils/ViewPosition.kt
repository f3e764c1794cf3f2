package com.cyritro.campusdigitaluiresources.utils

/**
 * Where an icon sits relative to a button's text.
 */
enum class ViewPosition {
    LEFT, RIGHT, TOP, BOTTOM
}
