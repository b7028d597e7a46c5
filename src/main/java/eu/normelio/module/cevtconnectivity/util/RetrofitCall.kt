/*
 * Runs a suspending Retrofit request on a background IO coroutine and reports the outcome through
 * one of two callbacks on a chosen dispatcher. The CcParameters overloads only adapt callbacks to
 * the core performCall.
 */
package eu.normelio.module.cevtconnectivity.util

import android.util.Log
import com.squareup.moshi.JsonDataException
import eu.normelio.module.cevtconnectivity.model.ErrorBody
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.vehicle.util.CcParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

fun <T : Any> performCall(
    ccParameters: CcParameters<T, RequestError>,
    call: suspend () -> Response<T>
) = performCall<T>(ccParameters.onSuccess, ccParameters.onError, call = call)

/**
 * Errors reach the caller as RequestError.toString() text, and a null onError drops them.
 */
fun <T : Any> performCallLegacy(
    ccParameters: CcParameters<T, String>,
    call: suspend () -> Response<T>
) = performCall<T>(
    ccParameters.onSuccess,
    { ccParameters.onError?.invoke(it.toString()) },
    call = call
)

fun <T : Any> performCall(
    onSuccess: ((T, traceId: String?) -> Unit)? = null,
    onError: ((RequestError) -> Unit)? = null,
    callbackContext: CoroutineDispatcher = Dispatchers.Main,
    call: suspend () -> Response<T>
) {
    // A fresh scope is made per call, so the function returns at once and the request is not tied
    // to the caller's job.
    CoroutineScope(Dispatchers.IO).launch {
        var requestError: RequestError? = null
        val response = try {
            call.invoke()
        } catch (e: Throwable) {
            Log.w("CevtConnectivity", e.toString())
            // Moshi parse failures become InvalidResponse, and any other throwable is treated as a
            // network failure.
            requestError = when (e) {
                is JsonDataException -> RequestError.InvalidResponse(e)
                else -> RequestError.NetworkError(e)
            }
            null
        }

        response?.let {
            if (it.isSuccessful) {
                val data = it.body()
                if (data != null) {
                    withContext(callbackContext) {
                        onSuccess?.invoke(data, it.traceId)
                    }
                } else {
                    // A successful response with no body, such as a 204, is still reported as a
                    // server error carrying its status code.
                    requestError = RequestError.ServerError(it.code(), null, null)
                }
            } else {
                requestError = RequestError.ServerError(
                    it.code(),
                    ErrorBody.from(it.errorBody()),
                    null
                )
            }
        }

        // Only failure branches set this, so each call reaches either onSuccess or onError, never
        // both.
        requestError?.let { error ->
            withContext(callbackContext) {
                onError?.invoke(error)
            }
        }
    }

}
