/*
 * Wraps a failed call's status code and body in a Throwable, with flags that test the code against
 * 401, 502 and 504.
 */
package net.cyritro.campusdigitalcredential.data.error

open class DataError(val statusCode:Int,val body:String):Throwable(){
    val isAccessDenied get() = statusCode == AccessDenied_CODE
    val isBadGateAway get() = statusCode == BadGateway_CODE
    val isTimeOut get() = statusCode == TimeOut_CODE

    companion object{
        const val AccessDenied_CODE = 401
        const val BadGateway_CODE = 502
        const val TimeOut_CODE = 504
        /**
         * Default code for errors built without a real status, such as GetCredentialError.Unknown
         * and CredentialNotExists.
         */
        const val Unknown_CODE = -1

        const val EMPETY_BODY = ""
    }
}
