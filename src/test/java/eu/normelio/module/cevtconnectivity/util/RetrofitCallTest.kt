/*
 * Feeds fixed Retrofit results and thrown exceptions into performCall and checks what reaches its
 * callbacks. A success yields the body paired with the trace-id header, and an HTTP error becomes
 * a RequestError.ServerError carrying the parsed error body. A JsonDataException becomes
 * InvalidResponse and an IOException becomes NetworkError.
 */
package eu.normelio.module.cevtconnectivity.util

import com.squareup.moshi.JsonDataException
import eu.normelio.module.cevtconnectivity.model.RequestError
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** The outcomes that the car commands (lock, honk, climate) read from every backend call. */
@RunWith(RobolectricTestRunner::class)
class RetrofitCallTest {

    /**
     * performCall reports through callbacks, so the result is stored and a latch is released.
     * Dispatchers.Unconfined runs the callback on whichever thread completes the call, so no
     * looper has to be idled.
     */
    private fun outcome(call: suspend () -> Response<String>): Any {
        val done = CountDownLatch(1)
        var result: Any? = null
        performCall<String>(
            onSuccess = { data, traceId -> result = data to traceId; done.countDown() },
            onError = { error -> result = error; done.countDown() },
            callbackContext = Dispatchers.Unconfined,
            call = call
        )
        // If neither callback fires within 5 seconds, the test fails here rather than on the !!
        // below.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun successCarriesTraceIdAndFailuresBecomeRequestErrors() {
        assertEquals(
            "ok" to "trace-1",
            outcome { Response.success("ok", headersOf("trace-id", "trace-1")) }
        )

        val body = """{"code":"ERR_BAD_MARKET","message":"not here"}""".toResponseBody("application/json".toMediaType())
        val serverError = outcome { Response.error(400, body) } as RequestError.ServerError
        assertEquals(400, serverError.code)
        assertEquals("ERR_BAD_MARKET", serverError.body?.code)
        assertEquals("not here", serverError.body?.message)

        // Exceptions thrown from inside the call lambda are turned into errors rather than
        // escaping performCall.
        assertTrue(outcome { throw JsonDataException("bad") } is RequestError.InvalidResponse)
        assertTrue(outcome { throw java.io.IOException("down") } is RequestError.NetworkError)
    }
}
