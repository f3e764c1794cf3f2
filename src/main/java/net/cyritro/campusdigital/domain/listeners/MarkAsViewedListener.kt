/*
 * Callbacks for marking as viewed: success carries no data; failure carries MarkAsViewedError.
 */
package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError

interface MarkAsViewedListener {
    fun onMarkAsViewedSuccess()
    fun onMarkAsViewedFailure(error: MarkAsViewedError)
}
