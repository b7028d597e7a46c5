/*
 * Starts a stub backend before each test and routes the app's network calls to it through a system
 * property, then clears both afterwards. The test sends a destination to a user's cars through
 * SendToCarRepository and polls the main looper until the success callback fills in the response.
 * It then checks that the stub's navigation service received exactly one message, with the same
 * id, receiver, latitude and title.
 */
package eu.normelio.module.map.repository

import android.os.Looper
import app.core.AppBootstrap
import app.network.BackendOverride
import com.normelio.app.crisp.data.AppContainerImpl
import eu.normelio.model.connectivity.sendtocar.MessageResponse
import eu.normelio.module.vehicle.model.SendToCarCoordinates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubbackend.MapRoutes
import stubbackend.StubBackend

@RunWith(RobolectricTestRunner::class)
class SendToCarRepositoryTest {

    @Before
    fun startBackend() {
        // The value start() returns is published under BackendOverride.PROPERTY, so the app's
        // backend lookup uses the stub.
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
    }

    @After
    fun stopBackend() {
        StubBackend.stop()
        // Cleared so later tests do not inherit a backend that is no longer running.
        System.clearProperty(BackendOverride.PROPERTY)
    }

    // P5: the destination goes to the navigation service for the user, and the message id that
    // comes back is the one the service keeps it under.
    @Test
    fun aDestinationSentToTheUsersCarsIsKeptUnderTheMessageIdThatComesBack() {
        // The sender name comes from the signed-in profile, which the app container holds.
        AppBootstrap.appContainer = AppContainerImpl(RuntimeEnvironment.getApplication())
        // Set from the success callback, which may run on another thread or via the main looper.
        var response: MessageResponse? = null
        // SendToCarCoordinates takes 11.9733 first and 57.7089 second; the backend is expected to
        // record 57.7089 as the latitude.
        SendToCarRepository().sendToCarByUser(
            SendToCarCoordinates(11.9733, 57.7089), "user-1", "Sent from phone",
            onSuccess = { message, _ -> response = message },
            onError = { error("send to car failed: $it") },
        )
        // Waits up to ten seconds; if no response arrives, response!! below fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (response == null && System.currentTimeMillis() < deadline) {
            // Callbacks posted to the main thread run only when the Robolectric looper is idled.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() also asserts that exactly one message reached the navigation stub.
        val sent = StubBackend.part(MapRoutes::class.java).navigation.sent().single()
        assertEquals(sent.id, response!!.messageId)
        assertEquals("user-1", sent.receiver)
        // A tolerance of 1e-9 allows only rounding error in the stored latitude.
        assertEquals(57.7089, sent.latitude, 1e-9)
        assertEquals("Sent from phone", sent.title)
    }
}
