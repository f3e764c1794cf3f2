/*
 * Callback pair for a version check: a string-keyed map on success, CheckVersionError otherwise.
 */
package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.CheckVersionError

interface CheckVersionListener {
    fun onCheckVersionSuccess(response: Map<String, Any>)
    fun onCheckVersionFailure(error: CheckVersionError)
}
