/*
 * Runs a condition-report flow over real HTTP. A local HttpServer on a free port hands every
 * request to a ConditionReports object, and a Retrofit client built from NorneNoApiInterface with
 * Moshi talks to it. start must run before each test so the server and api exist, and stop frees
 * the port afterwards. The test creates a submission and uploads photos per position. It reads the
 * submission back and inspects stored bytes through the same reports object, then closes the
 * report and expects a later upload to be refused with 409.
 */
package eu.normelio.module.carsharing

import com.normelio.app.crisp.data.api.NorneNoApiInterface
import com.normelio.app.crisp.data.api.dto.norneno.CreateReportRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.norneno.ConditionReports

/** C11: a condition report with photos through NorneNoApiInterface and its DTOs against the stand-in. */
class ConditionReportTest {

    /**
     * Shared by the server handler and the test, so assertions can read what the handler stored
     * without going over HTTP. JUnit builds a new test instance per test, so each test starts with
     * an empty set.
     */
    private val reports = ConditionReports()
    private lateinit var server: HttpServer
    private lateinit var api: NorneNoApiInterface

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port
        // when the base URL is built. Backlog 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Turns the raw query into a map of name to a list of decoded values. For example,
        // "a=1&a=2&b=x%20y" becomes {a=[1, 2], b=[x y]}. Only values are decoded. A pair with no
        // '=' maps its whole text to itself, because substringBefore and substringAfter return the
        // full string when the delimiter is missing.
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                .groupBy({ it.first }, { it.second })
            // A null from handle means no route matched, and that becomes a 404 with an empty JSON
            // object.
            val answer = reports.handle(exchange.requestMethod, exchange.requestURI.rawPath, query,
                exchange.requestBody.readBytes()) ?: ConditionReports.Answer(404, "{}")
            // The length is taken from the encoded bytes rather than the string, so multibyte
            // characters still give the right Content-Length.
            val bytes = answer.body.toByteArray()
            exchange.sendResponseHeaders(answer.code, bytes.size.toLong())
            // Closing the response stream ends the exchange, so the client sees the response as
            // complete.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build().create(NorneNoApiInterface::class.java)
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun photosOfAPositionReplaceEachOtherAndAClosedReportTakesNoMore() = runBlocking {
        // The created ids feed every later call, so a missing id fails here with a
        // NullPointerException instead of further down.
        val created = api.createSubmission(CreateReportRequest("VIN1", "booking-1", 1, "START", "SE")).body()!!
        val submissionId = created.submissionId!!
        val reportId = created.reportId!!
        // Every part uses the form field "image" and the same file name; only the bytes change
        // between uploads.
        fun photo(bytes: ByteArray) = MultipartBody.Part.createFormData("image", "front.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))

        api.uploadPhoto(submissionId, reportId, "FRONT", photo(byteArrayOf(1, 2, 3)))
        // The second upload to FRONT; its attachment id is the one the report must keep.
        val second = api.uploadPhoto(submissionId, reportId, "FRONT", photo(byteArrayOf(4, 5, 6))).body()!!
        api.uploadPhoto(submissionId, reportId, "REAR", photo(byteArrayOf(7)))

        // single() also asserts that the submission holds exactly one report.
        val report = api.getSubmission(submissionId).body()!!.reports!!.single()
        // Three uploads but two attachments, in FRONT then REAR order, shows the second FRONT
        // photo replaced the first instead of being added.
        assertEquals(listOf("FRONT", "REAR"), report.attachments!!.map { it.positionName })
        assertEquals(second.attachmentId, report.attachments!!.first().attachmentId)
        assertTrue(reports.photo(second.attachmentId!!)!!.isNotEmpty())

        assertTrue(api.closeReport(submissionId).body()!!.isClosed)
        // code() is read because Retrofit leaves body() null on a non-2xx answer.
        assertEquals(409, api.uploadPhoto(submissionId, reportId, "LEFT", photo(byteArrayOf(8))).code())
    }
}
