package net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener

/**
 * Told how the terms registration ended: the user cancelled it or finished it.
 */
interface TermsAndConditionRegisterStatusObserver {
    fun onCancelRegister()
    fun onFinishedRegister()
}
