/*
 * Starts StubBackend, stores its start result under BackendOverride.PROPERTY, and builds Retrofit
 * clients whose OkHttp chain ends with the BackendOverride interceptor, as the app's builders do.
 * A lock command to the vehicle cloud and a saved location to the car-sharing service each land in
 * their own part of the stub, shown by the car's lock state, the saved locations read back and the
 * request log's hosts and statuses.
 */
package app.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.normelio.model.connectivity.carsharing.NoIdLocation
import eu.normelio.module.cevtconnectivity.carsharing.api.CarSharingApi
import eu.normelio.module.cevtconnectivity.rvc.api.RemoteVehicleControlApi
import eu.normelio.module.cevtconnectivity.rvc.api.model.Door
import eu.normelio.module.cevtconnectivity.rvc.api.model.Target
import eu.normelio.module.cevtconnectivity.rvc.api.request.LockRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubbackend.CarRoutes
import stubbackend.StubBackend

/**
 * The vehicle cloud's and the car-sharing service's clients both call paths under /api/v1/: through
 * BackendOverride each reaches its own part of the stub backend by the host the code names.
 */
class BackendRoutingTest {

    @Before
    fun startBackend() {
        // Set before any client sends a request, since the interceptor is what redirects requests
        // to the stub.
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
    }

    @After
    fun stopBackend() {
        StubBackend.stop()
        // Cleared after the stub stops, so later tests do not inherit the override.
        System.clearProperty(BackendOverride.PROPERTY)
    }

    // As the app's client builders: BackendOverride added last.
    private fun <T> api(baseUrl: String, type: Class<T>): T = Retrofit.Builder().baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(BackendOverride).build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build().create(type)

    @Test
    fun theVehicleCloudAndTheCarSharingServiceEachAnswerTheirOwnHostUnderApiV1() = runBlocking {
        // This base URL has no path, while the car-sharing one ends in /api/v1/; both still reach
        // their own part of the stub.
        val control = api("https://remote-vehicle-control-tls.aion.connectedcar.cloud", RemoteVehicleControlApi::class.java)
        val sharing = api("https://carsharing-service-tls.aion.backend.example/api/v1/", CarSharingApi::class.java)
        // The car starts unlocked, so a locked car afterwards shows the lock command arrived.
        val car = StubBackend.part(CarRoutes::class.java).cloud.car("VIN1").apply { locked = false }

        control.sendLockCommand(userId = "user-1", vin = "VIN1", lockRequest = LockRequest(listOf(Door.ALL_DOORS), listOf(Target.TRUNK)))
        sharing.addSavedLocation(location = NoIdLocation(57.7, 11.97, "Home", "Street parking"))

        assertTrue(car.locked)
        assertEquals(listOf("Home"), sharing.getSavedLocations().body()!!.locations!!.map { it.name })
        // distinct() folds repeated requests into one pair per host, in order of first appearance:
        // the vehicle cloud first, then car sharing, each answering 200.
        assertEquals(
            listOf("remote-vehicle-control-tls.aion.connectedcar.cloud", "carsharing-service-tls.aion.backend.example").map { it to 200 },
            StubBackend.requests().map { it.host to it.status }.distinct(),
        )
    }
}
