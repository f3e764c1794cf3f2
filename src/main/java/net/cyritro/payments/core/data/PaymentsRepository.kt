/*
 * Turns each PaymentsApi call into a ResultOf. call() routes thrown errors and unsuccessful or
 * bodiless replies through FailureFactory, and maps a good body with the given lambda. bearer()
 * reads the token on each request, so a token saved later applies to the next call.
 */
package net.cyritro.payments.core.data

import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.cyritro.payments.core.domain.ResultOf
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.payments.features.paymentslist.data.response.toDomain
import net.cyritro.payments.features.paymentslist.domain.model.ListPaymentData
import retrofit2.Response

/**
 * Calls the payments server with the token saved from the launch arguments.
 */
class PaymentsRepository @Inject constructor(
    private val api: PaymentsApi,
    private val sharedPreferencesManager: SharedPreferencesManager
) {

    /**
     * Cold flow: each collection sends a new request and emits one result.
     */
    fun getPayments(): Flow<ResultOf<ListPaymentData>> = flow {
        emit(call({ api.getPayments(bearer()) }) { it.toDomain() })
    }

    suspend fun getPaymentUrl(reference: String): ResultOf<String> =
        call({ api.getPaymentUrl(bearer(), reference) }) { it.data.url }

    private fun bearer() = "Bearer ${sharedPreferencesManager.token}"

    private inline fun <T : Any, R> call(request: () -> Response<T>, map: (T) -> R): ResultOf<R> {
        val response = try {
            request()
        } catch (e: CancellationException) {
            // Rethrown so the coroutine still cancels; the Exception catch below would otherwise
            // report it as a failure.
            throw e
        } catch (e: Exception) {
            return ResultOf.Failure(FailureFactory.fromException(e))
        }
        val body = response.body()
        // A 2xx reply without a body, such as 204, also fails, and fromResponse maps 204 to
        // Unknown.
        return if (response.isSuccessful && body != null) {
            ResultOf.Success(map(body))
        } else {
            ResultOf.Failure(FailureFactory.fromResponse(response.code(), response.errorBody()))
        }
    }
}
