package app.apiresult

import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

class ApiResultTest {

    @Test
    fun aRetrofitResponseBecomesSuccessNullValueOrErrorWithItsCode() = runBlocking {
        assertEquals(ApiResult.Success("car"), ApiResult.processWithError { Response.success("car") })
        assertEquals(ApiResult.NullValue, ApiResult.processWithError<String> { Response.success(null) })

        val error = ApiResult.processWithError<String> { Response.error(404, "gone".toResponseBody()) }
        assertEquals(404, (error as ApiResult.Error).code)
    }
}
