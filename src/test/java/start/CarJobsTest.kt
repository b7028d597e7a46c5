package start

import org.junit.Test
import stubbackend.B2CDirectory

/** CAR's jobs from the app's start, signed in as the car owner of the stub backend. */
class CarJobsTest : JobTest() {

    @Test
    fun v1HomeShowsTheOwnersCarStatus() {
        start("steps/car/v1.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Home doors", "Fuel title", "410 km", "Battery title", "52 km", "Drottningtorget 5, Gothenburg")
    }
}
