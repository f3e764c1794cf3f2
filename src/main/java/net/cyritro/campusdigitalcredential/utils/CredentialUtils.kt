package net.cyritro.campusdigitalcredential.utils

object CredentialUtils {

    /**
     * Version name of the credential library.
     */
    val credentialVersionName: String
        get(){
           // Fixed string, so a library version change means editing it here.
           return "2.1.1"
        }
}
