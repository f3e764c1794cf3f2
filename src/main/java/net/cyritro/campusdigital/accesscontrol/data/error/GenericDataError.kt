/*
 * Base error carrying a status code and response body; isAccessDenied is true only for status 401.
 */
package net.cyritro.campusdigital.accesscontrol.data.error

open class GenericDataError(
    val statusCode: Int,
    val body: String
) : Throwable() {

    fun isAccessDenied(): Boolean {
        return statusCode == AccessDenied_CODE

    }

    companion object {
        const val AccessDenied_CODE = 401
    }
}
