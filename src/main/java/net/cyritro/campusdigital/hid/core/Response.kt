/*
 * Turns a Retrofit response into a ResultOf. A successful response with a non-null body is
 * transformed into Success, and anything else goes to errorFactory.handleCode.
 */
package net.cyritro.campusdigital.hid.core

import retrofit2.Response

internal inline fun <T : Any, R: Any> Response<T>.safeCall(
    transform: (T) -> R,
    errorFactory: FailureFactory = FailureFactory()
): ResultOf<R> {
    val body = body()
    return if (isSuccessful && body != null) {
        ResultOf.Success(transform(body))
    } else {
        errorFactory.handleCode(
            code(),
            errorBody()
        )
    }
}
