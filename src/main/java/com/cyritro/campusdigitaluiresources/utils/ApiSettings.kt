package com.cyritro.campusdigitaluiresources.utils

/**
 * Base URLs of the campus backend's two hosts: the given defaults unless the system properties
 * below name others (the program's start and the tests point them at the stand-in server).
 */
object ApiSettings {
    const val GATEWAY = "campusdigital.api.gateway"
    const val MANAGER = "campusdigital.api.manager"

    fun gatewayUrl(default: String): String = System.getProperty(GATEWAY) ?: default

    fun managerUrl(default: String): String = System.getProperty(MANAGER) ?: default
}
