/*
 * Reports whether the user still has to accept the terms, the inverse of the services SDK's
 * acceptance flag.
 */
package net.cyritro.campusdigital.view.utils

import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

object UserInfoInstance {

    fun needAcceptTermsAndCondition(): Boolean {
        val userHasTermsAccepted = CampusDigitalServices.userHasTermsAccepted()
        return !userHasTermsAccepted
    }

}
