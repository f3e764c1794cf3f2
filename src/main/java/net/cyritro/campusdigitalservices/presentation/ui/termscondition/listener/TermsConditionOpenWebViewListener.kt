/*
 * Callback that receives the fragment from which a web page should open.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener

import androidx.fragment.app.Fragment

interface TermsConditionOpenWebViewListener {
    fun onOpenWeb(fragment: Fragment)
}
