/*
 * Pins how getResponseError reads a Retrofit error body: a nested result object's message and code
 * win, top-level fields are used without it, a missing code gives -1, and a body that is not JSON
 * becomes the message with the HTTP status as code.
 */
package com.cyritro.campusdigitaluiresources.utils.extentions

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResponseErrorTest {

    private fun errorResponse(status: Int, body: String): Response<String?> =
        Response.error(status, body.toResponseBody("application/json".toMediaType()))

    @Test
    fun nestedResultWinsOverTopLevelMessageAndCode() {
        // The top level holds outer and 1 and the nested result holds Token expired and 4011; the
        // HTTP 401 is not used either.
        val error = errorResponse(401, """{"message":"outer","code":1,"result":{"message":"Token expired","code":4011}}""")
            .getResponseError()

        assertEquals(RetrofitResponseError("Token expired", 4011), error)
    }

    @Test
    fun topLevelFieldsAreReadWithoutResultAndMissingCodeIsMinusOne() {
        assertEquals(RetrofitResponseError("Bad input", 400),
            errorResponse(400, """{"message":"Bad input","code":400}""").getResponseError())
        // The HTTP status 400 is not used as the code when the JSON lacks one.
        assertEquals(RetrofitResponseError("No code", -1),
            errorResponse(400, """{"message":"No code"}""").getResponseError())
    }

    @Test
    fun bodyThatIsNotJsonIsTheMessageAndTheHttpStatusIsTheCode() {
        assertEquals(RetrofitResponseError("Gateway down", 502),
            errorResponse(502, "Gateway down").getResponseError())
    }
}
