/*
 * Failure cases for the widget HID call. Apart from InternalHidError standing where
 * InternalDebtsError does, the subclasses match the debts and credential families one for one.
 */
package net.cyritro.campusdigital.domain.data.error

sealed class GetWidgetHidError : Throwable(){
    /**
     * The no-argument form gives statusCode -1 and the access-token message.
     */
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation",
    ) : GetWidgetHidError()
    class BadRequest(val statusCode: Int, val body: String) : GetWidgetHidError()
    class Forbidden(val statusCode: Int, val body: String) : GetWidgetHidError()
    class NotFound(val statusCode: Int, val body: String) : GetWidgetHidError()
    class BadGateway(val statusCode: Int, val body: String) : GetWidgetHidError()
    class InternalHidError(val statusCode: Int, val body: String) : GetWidgetHidError()

    /**
     * The defaults are -1 and an empty body, so this can be raised with no arguments.
     */
    class Unknown(
        val statusCode: Int = -1,
        val body: String = ""
    ) : GetWidgetHidError()

}
