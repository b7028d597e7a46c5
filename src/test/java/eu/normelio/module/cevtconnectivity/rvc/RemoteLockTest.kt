/*
 * Drives lock and unlock against a VehicleCloud object served by a local HttpServer. One Retrofit
 * instance creates both the control API and the vehicle-shadow API, so commands and status reads
 * reach the same simulated car. Each command's body is reduced to a VehicleFunctionResponse by
 * resolveVehicleFunctionResponse. The test steps through unlock, lock, a lock refused with a door
 * open and an unlock while the car is offline, checking the result and, where it matters, the lock
 * state read back.
 */
package eu.normelio.module.cevtconnectivity.rvc

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import eu.normelio.module.cevtconnectivity.rvc.api.RemoteVehicleControlApi
import eu.normelio.module.cevtconnectivity.rvc.api.model.Door
import eu.normelio.module.cevtconnectivity.rvc.api.model.Target
import eu.normelio.module.cevtconnectivity.rvc.api.request.LockRequest
import eu.normelio.module.cevtconnectivity.rvc.api.request.UnlockRequest
import eu.normelio.module.cevtconnectivity.rvc.api.response.resolveVehicleFunctionResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.api.VehicleShadowApi
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1DoorLocksStatusValue
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.vehiclecloud.VehicleCloud

/**
 * V2: lock and unlock over the vehicle cloud through the module's Retrofit interfaces and DTOs, the
 * ack read as the commands read it, and the lock state read back from the vehicle shadow.
 */
class RemoteLockTest {

    /**
     * Every request and every cloud.car lookup uses this VIN, so they must match for the test's
     * changes to reach the same car.
     */
    private val vin = "YV1TESTVIN0000001"
    private val cloud = VehicleCloud()
    private lateinit var server: HttpServer
    private lateinit var control: RemoteVehicleControlApi
    private lateinit var shadow: VehicleShadowApi

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The raw query is glued back onto the path with '?', so handle gets one string such as
        // "/path?vin=X"; with no query, only the path is passed.
        server.createContext("/") { exchange ->
            val answer = cloud.handle(
                exchange.requestMethod,
                exchange.requestURI.rawPath + (exchange.requestURI.rawQuery?.let { "?$it" } ?: ""),
                exchange.requestBody.readBytes().decodeToString()
            ) ?: VehicleCloud.Answer(404, "{}")
            val bytes = answer.json.toByteArray()
            // Every answer, the 404 fallback included, is labelled as JSON.
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // A single Retrofit instance serves both interfaces, so they share one base URL and one
        // Moshi setup.
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
        control = retrofit.create(RemoteVehicleControlApi::class.java)
        shadow = retrofit.create(VehicleShadowApi::class.java)
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Locks all doors plus the trunk. The !! means an answer without a body fails the test with a
     * NullPointerException instead of being resolved.
     */
    private suspend fun lock() = control.sendLockCommand(
        userId = "user-1", vin = vin,
        lockRequest = LockRequest(listOf(Door.ALL_DOORS), listOf(Target.TRUNK))
    ).body()!!.resolveVehicleFunctionResponse()

    /**
     * Unlock lists every Target value.
     */
    private suspend fun unlock() = control.sendUnlockCommand(
        userId = "user-1", vin = vin,
        unlockRequest = UnlockRequest(listOf(Door.ALL_DOORS), Target.allValues, 0, 0)
    ).body()!!.resolveVehicleFunctionResponse()

    /**
     * Reads the value nested inside the shadow's door-lock status body.
     */
    private suspend fun lockState() =
        shadow.getDoorLockStatus(vin = vin).body()!!.door_locks_status.door_locks_status_value

    @Test
    fun lockAndUnlockChangeTheStateTheCarReportsAndRefusalsKeepIt() = runBlocking {
        // Unlocking first makes the following lock a visible change of state.
        assertEquals(VehicleFunctionResponse.COMPLETED, unlock())
        assertEquals(V1DoorLocksStatusValue.DOOR_LOCKS_STATUS_UNLOCKED, lockState())
        assertEquals(VehicleFunctionResponse.COMPLETED, lock())
        assertEquals(V1DoorLocksStatusValue.DOOR_LOCKS_STATUS_LOCKED, lockState())

        // A refused command and an offline car come back as the failures the app shows.
        unlock()
        // Marking the driver door open in the simulated car is what makes the next lock resolve to
        // IO_EXCEPTION.
        cloud.car(vin).doorsOpen["driver"] = true
        assertEquals(VehicleFunctionResponse.IO_EXCEPTION, lock())
        // The refused lock leaves the reported state unchanged.
        assertEquals(V1DoorLocksStatusValue.DOOR_LOCKS_STATUS_UNLOCKED, lockState())
        // With the car offline, only the returned result is checked, not the lock state.
        cloud.car(vin).online = false
        assertEquals(VehicleFunctionResponse.NO_CONNECTION, unlock())
    }
}
