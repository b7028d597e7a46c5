package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubbackend.B2CDirectory
import stubbackend.StubBackend

/**
 * MAP's jobs from the app's start, signed in as the car owner of the stub backend; a tall screen,
 * as home's car location row lies below the first 891 dp.
 */
@Config(qualifiers = "w411dp-h1400dp")
class MapJobsTest : JobTest() {

    @Test
    fun p1MapShowsTheChargingCarAtItsAddress() {
        start("steps/map/p1.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Home car location title", "Normelio time updated", "Drottningtorget 5")
        assertTrue(StubBackend.requests().any { it.path.endsWith("/data/record") && it.status == 200 })
    }
}
