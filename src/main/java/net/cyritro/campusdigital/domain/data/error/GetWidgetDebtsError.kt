/*
 * Failure cases for the widget debts call, with seven subclasses that each carry a status code and
 * body. The base holds no fields, so reading them needs a smart cast in a when branch.
 */
package net.cyritro.campusdigital.domain.data.error

sealed class GetWidgetDebtsError : Throwable(){
    /**
     * With no arguments this yields statusCode -1 and the access-token message.
     */
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation",
    ) : GetWidgetDebtsError()
    class BadRequest(val statusCode: Int, val body: String) : GetWidgetDebtsError()
    class Forbidden(val statusCode: Int, val body: String) : GetWidgetDebtsError()
    class NotFound(val statusCode: Int, val body: String) : GetWidgetDebtsError()
    class BadGateway(val statusCode: Int, val body: String) : GetWidgetDebtsError()
    class InternalDebtsError(val statusCode: Int, val body: String) : GetWidgetDebtsError()
    /**
     * With no arguments, Unknown gives -1 and an empty body.
     */
    class Unknown(
        val statusCode: Int = -1,
        val body: String = ""
    ) : GetWidgetDebtsError()

}
