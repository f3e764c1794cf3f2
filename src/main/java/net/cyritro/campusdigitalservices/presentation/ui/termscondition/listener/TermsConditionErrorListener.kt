/*
 * Callback that receives the UserError when registering the terms fails.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener

import net.cyritro.campusdigitalservices.domain.error.UserError

interface TermsConditionErrorListener {
    fun onRegisterFailure(error: UserError)
}
