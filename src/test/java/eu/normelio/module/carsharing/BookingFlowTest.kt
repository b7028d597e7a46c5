package eu.normelio.module.carsharing

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import eu.normelio.model.connectivity.carsharing.BookingRequest
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.model.connectivity.carsharing.BookingStatusUserRequest
import eu.normelio.model.connectivity.carsharing.PaymentAuthorizationRequest
import eu.normelio.model.connectivity.carsharing.RatingRequest
import eu.normelio.model.connectivity.carsharing.UserRequest
import eu.normelio.module.cevtconnectivity.carsharing.api.CarSharingApi
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.rides.RidesBackend

/**
 * C1, C3, C4, C6 and C9 through the module's CarSharingApi and its DTOs against the car-sharing
 * stand-in: find a car for a slot, its quote, the payment authorisation (unpaid until billing says
 * otherwise), the booking, its states from request to end, and the rating.
 */
class BookingFlowTest {

    private val rides = RidesBackend()
    private lateinit var server: HttpServer
    private lateinit var api: CarSharingApi
    private val start = ZonedDateTime.parse("2026-12-20T10:00:00Z")
    private val end = start.plusHours(3)

    private object TimeAdapter {
        @ToJson fun toJson(value: ZonedDateTime): String = DateTimeFormatter.ISO_INSTANT.format(value)
        @FromJson fun fromJson(value: String): ZonedDateTime = ZonedDateTime.parse(value)
    }

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                .groupBy({ it.first }, { it.second })
            val answer = rides.handle(exchange.requestMethod, exchange.requestURI.rawPath, query,
                exchange.requestBody.readBytes().decodeToString()) ?: RidesBackend.Answer(404, "{}")
            val bytes = answer.body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(answer.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/api/v1/")
            .addConverterFactory(MoshiConverterFactory.create(
                Moshi.Builder().add(TimeAdapter).add(KotlinJsonAdapterFactory()).build()))
            .build().create(CarSharingApi::class.java)
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun findQuoteBookDriveAndRateACar() = runBlocking {
        val availabilityId = rides.addAvailability("VIN1", "01", "ABC123", RidesBackend.user("Alex", "", 4.5),
            start.minusDays(1), start.plusDays(2), 59.33, 18.06, hourly = 50.0, daily = 400.0)
        val box = listOf(59.5, 17.9, 59.2, 18.2)

        // C1: the car is found for the slot in the area, not outside it; a slot that ends first is refused
        assertEquals(listOf(availabilityId), api.getAvailabilities(null, start, end, box, null, null, emptyList())
            .body()!!.availabilities!!.map { it.id })
        assertEquals(0, api.getAvailabilities(null, start, end, listOf(58.0, 11.0, 57.0, 12.0), null, null, emptyList())
            .body()!!.availabilities!!.size)
        assertEquals(400, api.getAvailabilities(null, end, start, box, null, null, emptyList()).code())

        // C3: three hours at 50 an hour, plus 10 % service
        val quote = api.getAvailabilityQuote(null, availabilityId, start, end).body()!!
        assertEquals(150.0, quote.base, 0.0)
        assertEquals(15.0, quote.service!!, 0.001)

        // C4: billing answers unpaid until it is told otherwise; then the booking is requested
        val payment = PaymentAuthorizationRequest(availabilityId, "app://return", "card-token", start, end)
        assertEquals(402, api.authorizePayment(null, payment).code())
        rides.setPaymentsAuthorized(true)
        val authorizationId = api.authorizePayment(null, payment).body()!!.paymentAuthorizationId!!
        val booking = api.createBooking(null, BookingRequest(availabilityId, "", start, end, UserRequest("Sam"), authorizationId)).body()!!
        assertEquals(BookingStatus.REQUESTED, booking.status)
        assertEquals(0, api.getAvailabilities(null, start, end, box, null, null, emptyList()).body()!!.availabilities!!.size)

        // C17, C6: accepted, started, ended; an ended booking can no longer be cancelled
        fun move(request: BookingStatusRequest) = runBlocking { api.updateBookingStatus(null, booking.id, BookingStatusUserRequest(request)) }
        assertEquals(BookingStatus.ACCEPTED, move(BookingStatusRequest.ACCEPTED).body()!!.status)
        assertEquals(BookingStatus.ACTIVE_BY_BORROWER, move(BookingStatusRequest.ACTIVATED).body()!!.status)
        assertEquals(BookingStatus.FINISHED, move(BookingStatusRequest.FINISHED).body()!!.status)
        assertEquals(409, move(BookingStatusRequest.CANCELLED).code())

        // C9, C10: the rating stays on the booking; the receipt names the card paid with
        assertEquals(5f, api.rateUser(null, RatingRequest(booking.id, 5f, "Nice car")).body()!!.rating!!.rating)
        assertEquals("4242", api.getPaymentInfo(null, authorizationId).body()!!.card!!.lastDigits)
    }
}
