/*
 * Runs VehicleShadowCommands against StubBackend. start points the app's backend setting at the
 * stub, builds the app container and stores a signed-in user, and stop shuts the stub down and
 * clears the setting. The test marks one car locked in the stub's cloud and asks for its door-lock
 * status. It then polls until a callback fills result, and checks both the value and the query the
 * backend received.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow

import android.os.Looper
import app.core.AppBootstrap
import app.network.BackendOverride
import com.normelio.app.crisp.data.AppContainerImpl
import com.normelio.app.crisp.data.user.UserProfileStore
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1DoorLocksStatusValue
import eu.normelio.module.vehicle.util.CcParameters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubbackend.CarRoutes
import stubbackend.StubBackend

@RunWith(RobolectricTestRunner::class)
class VehicleShadowCommandsTest {

    @Before
    fun start() {
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
        AppBootstrap.appContainer = AppContainerImpl(RuntimeEnvironment.getApplication())
        UserProfileStore().apply { customerId = "gid-s1"; idToken = "token-s1" }
    }

    @After
    fun stop() {
        StubBackend.stop()
        System.clearProperty(BackendOverride.PROPERTY)
    }

    // A status call given a vin asks the vehicle shadow for that car.
    @Test
    fun aStatusCallAsksForTheVinItIsGiven() {
        // Seeds the stub's car so that the status read has a known answer.
        StubBackend.part(CarRoutes::class.java).cloud.car("VIN2").locked = true
        var result: Any? = null
        // Success stores the lock value and failure stores the error, so a failure shows up at the
        // equality check instead of running out the wait.
        VehicleShadowCommands().getDoorLockStatus("VIN2", CcParameters(
            { response, _ -> result = response.door_locks_status.door_locks_status_value },
            { result = it }
        ))
        // Polls for up to 10 seconds. Each round idles the main looper so callbacks posted there
        // run, and the sleep gives background threads time.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(V1DoorLocksStatusValue.DOOR_LOCKS_STATUS_LOCKED, result)
        // The last logged request must carry the VIN it was given as its query.
        assertEquals("vin=VIN2", StubBackend.requests().last().rawQuery)
    }
}
