/*
 * Checks that the downtime notice read through FirebaseRealtimeDataSource comes from the stub
 * backend. The test starts the backend, points the override property at it, seeds the
 * downtimeInformation realtime value, and reads the first emission of the downtime flow. The
 * after-hook stops the backend and clears the property so the override does not carry into later
 * tests.
 */
package cloud.rallafen

import app.apiresult.ApiResult
import app.network.BackendOverride
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubbackend.ShellRoutes
import stubbackend.StubBackend

@RunWith(RobolectricTestRunner::class)
class DowntimeFromBackendTest {

    @After
    fun stopBackend() {
        StubBackend.stop()
        System.clearProperty(BackendOverride.PROPERTY)
    }

    @Test
    fun theDowntimeNoticeComesFromTheBackendTheSettingNames() = runBlocking {
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
        StubBackend.part(ShellRoutes::class.java).setRealtimeValue(
            "downtimeInformation",
            mapOf("show" to true, "title" to mapOf("default" to "Service break"), "message" to mapOf("default" to "Back at 6")),
        )

        val result = FirebaseRealtimeDataSource().getDowntimeInfoFlow().first()

        assertTrue(result.toString(), result is ApiResult.Success)
        val notice = (result as ApiResult.Success).data
        assertEquals(true, notice.show)
        assertEquals("Back at 6", notice.message["default"])
        // Exactly one request reaches the backend, and its host is the one the setting names.
        assertEquals("sample-mobile-app-db.example", StubBackend.requests().single().host)
    }
}
