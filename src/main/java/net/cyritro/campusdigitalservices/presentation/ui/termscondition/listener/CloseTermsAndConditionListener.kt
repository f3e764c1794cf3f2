/*
 * Callback that receives the fragment asking to close the terms flow.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener

import androidx.fragment.app.Fragment

interface CloseTermsAndConditionListener {
    fun onCloseTermsAndCondition(fragment: Fragment)
}
