package start

import org.junit.Test
import org.robolectric.annotation.Config
import stubbackend.B2CDirectory

/**
 * CAR's jobs from the app's start, signed in as the car owner of the stub backend; a tall screen,
 * as the home's pills and rows lie below the first 470 dp.
 */
@Config(qualifiers = "w411dp-h1400dp")
class CarJobsTest : JobTest() {

    @Test
    fun v1HomeShowsTheOwnersCarStatus() {
        start("steps/car/v1.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Home doors", "Fuel title", "410 km", "Battery title", "52 km", "Drottningtorget 5, Gothenburg")
    }

    @Test
    fun v6FuelPageShowsRangeAndConsumption() {
        start("steps/car/v6.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Battery status charging", "Fuel title", "410 km", "6.1 l/100 km")
    }

    @Test
    fun v8CarInfoShowsTheCarsVinAndDistance() {
        start("steps/car/v8.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Home info car title", "My car car info VIN", "NLO0STUBCAR000001", "12345 km")
    }

    @Test
    fun v4ClimatePageOpensFromHome() {
        start("steps/car/v4.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Home climate title", "Mycar climate title")
    }

    @Test
    fun v5HomeShowsTheOpenWindow() {
        start("steps/car/v5.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Home doors", "Home open door sheet title", "Home open door banner subtitle")
    }

    @Test
    fun v11OwnerPicksTheSecondCar() {
        start("steps/car/v11.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Drottningtorget 5, Gothenburg", "Car selection confirm title", "Linnegatan 12, Gothenburg")
    }
}
