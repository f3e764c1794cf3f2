/*
 * Declares local storage for the credentials response: one method writes it, the other reads it
 * back as user credentials.
 */
package net.cyritro.campusdigitalcredential.data.source.local

import net.cyritro.campusdigitalcredential.data.response.GetUserCredentialsResponse
import net.cyritro.campusdigitalcredential.model.UserCredentials

interface GetUserCredentialsSharedPref {
    fun saveUserCredentials(getUserCredentialsResponse: GetUserCredentialsResponse)
    fun getUserCredentials() : UserCredentials?
}
