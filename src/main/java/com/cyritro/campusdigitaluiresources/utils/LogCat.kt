package com.cyritro.campusdigitaluiresources.utils

/**
 * Handles the application logs.
 */
object LogCat
