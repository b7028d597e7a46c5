/*
 * Points a GeoApiContext at a local HTTP server that relays each request to MapsWebServices, then
 * asks MapsRepository for a route between two fixed points. The first call must return one route
 * with one leg whose distance and polyline end match the destination. After the server stops, the
 * same call must return null.
 */
package eu.normelio.module.map.repository

import com.google.maps.GeoApiContext
import com.google.maps.model.LatLng
import com.sun.net.httpserver.HttpServer
import eu.normelio.module.cevtconnectivity.geospatial.util.LocationService
import eu.normelio.module.cevtconnectivity.geospatial.util.ReadableAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.maps.MapsWebServices

@RunWith(RobolectricTestRunner::class)
class MapsRepositoryDirectionsTest {

    @Test
    fun aWalkingRouteToAMarkerComesFromTheMapsWebServicesAndAFailedRequestGivesNoRoute() {
        val services = MapsWebServices()
        // Port 0 lets the system pick a free port, which is read back from http.address for the
        // base URL.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val answer = services.handle(exchange.requestMethod, exchange.requestURI.toString())
                // A request the stub does not answer gets an empty JSON object with status 404.
                val bytes = (answer?.json ?: "{}").toByteArray()
                exchange.sendResponseHeaders(answer?.status ?: 404, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        // disableRetries makes the final request fail on its first attempt instead of retrying
        // against the stopped server.
        val context = GeoApiContext.Builder().apiKey("AIza-test-key")
            .baseUrlOverride("http://127.0.0.1:${http.address.port}").disableRetries().build()
        // Address lookups are not under test here: the callback form answers null and the suspend
        // form throws if it is ever called.
        val noAddresses = object : LocationService {
            override fun getAddress(latitude: Double, longitude: Double, callback: (ReadableAddress?) -> Unit) = callback(null)
            override suspend fun getAddress(latitude: Double, longitude: Double): ReadableAddress = error("unused")
        }
        val repository = MapsRepository(context, noAddresses)

        val route = repository.getDirection(LatLng(57.7089, 11.9733), LatLng(57.6952, 11.9925))!!.routes.single()
        val leg = route.legs.single()
        // A walking distance between 1,900 and 2,000 metres is accepted, not one exact value.
        assertTrue(leg.distance.inMeters in 1_900..2_000)
        // The decoded overview polyline must end at the destination; both sides are compared as
        // strings.
        assertEquals(LatLng(57.6952, 11.9925).toString(), route.overviewPolyline.decodePath().last().toString())

        // stop(0) closes the server at once, so the next request finds nothing listening.
        http.stop(0)
        // The request fails without a server: getDirection gives null rather than throwing.
        assertNull(repository.getDirection(LatLng(57.7089, 11.9733), LatLng(57.6952, 11.9925)))
    }
}
