package net.cyritro.campusdigitalservices.presentation.ui.service.listener

import androidx.fragment.app.Fragment

/**
 * Listener to handle closing the service content
 */
interface InternalCloseServiceContentListener {
    /**
     * Receives the fragment whose service content should be closed.
     */
    fun closeServiceContent(fragment: Fragment)
}
