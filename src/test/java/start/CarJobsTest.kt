package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubbackend.B2CDirectory
import stubbackend.CarRoutes
import stubbackend.StubBackend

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

    /**
     * V2: the doors slider dragged right unlocks the car through the vehicle cloud, dragged left
     * locks it again (the phone's Bluetooth off, else the app tries the digital key first).
     */
    @Test
    fun v2DoorsSliderUnlocksThenLocksOverTheCloud() {
        start("steps/car/v2.txt", user = B2CDirectory.OWNER_USER).assertShown("Home doors", "Home honk title")
        val commands = StubBackend.requests().filter { "/remotecontrol/door" in it.path }
        assertEquals(listOf("doorunlock", "doorlock"), commands.map { it.path.substringAfterLast('/') })
        assertTrue(commands.all { "\"acknowledged\":true" in it.responseBody })
        assertTrue(StubBackend.part(CarRoutes::class.java).cloud.car(CarRoutes.OWNER_VIN).locked)
    }

    /** V3: home's honk, then its flash button: the vehicle cloud honks and flashes the car once each, and each label shows its success. */
    @Test
    fun v3HonkAndFlashReachTheCar() {
        start("steps/car/v3.txt", user = B2CDirectory.OWNER_USER).assertShown("Home honk success title", "Home flash success title")
        val car = StubBackend.part(CarRoutes::class.java).cloud.car(CarRoutes.OWNER_VIN)
        assertEquals(1 to 1, car.honks to car.flashes)
    }

    @Test
    fun v6FuelPageShowsRangeAndConsumption() {
        start("steps/car/v6.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Battery status charging", "Fuel title", "410 km", "6.1 l/100 km")
    }

    @Test
    fun v8CarInfoShowsTheCarsVinAndDistance() {
        start("steps/car/v8.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Home info car title", "My car car info VIN", "NLO0STUBCAR000001", "12345 km", "My car car info title")
    }

    /** V4: the climate page opens from home and its slider starts the climate through the vehicle cloud. */
    @Test
    fun v4ClimateStartsFromTheClimatePage() {
        start("steps/car/v4.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Home climate title", "Mycar climate title", "Mycar climate climate control on")
        assertTrue(StubBackend.part(CarRoutes::class.java).cloud.car(CarRoutes.OWNER_VIN).climateOn)
    }

    /**
     * The car offline: the vehicle cloud refuses home's honk, whose label shows no success, and the
     * climate page's start, which shows its failure.
     */
    @Test
    fun offlineCarRefusesHonkAndClimate() {
        val run = start("steps/car/offline.txt", user = B2CDirectory.OWNER_USER)
        run.assertShown("Home honk title", "Mycar climate title", "Mycar climate failed", "Mycar climate not started")
        assertTrue(run.screens.none { screen -> screen.any { "Home honk success title" in it } })
        val car = StubBackend.part(CarRoutes::class.java).cloud.car(CarRoutes.OWNER_VIN)
        assertEquals(0 to false, car.honks to car.climateOn)
    }

    @Test
    fun v5HomeShowsTheOpenWindow() {
        start("steps/car/v5.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Home doors", "Home open door sheet title", "Home open door banner subtitle")
    }

    @Test
    fun v11OwnerPicksTheSecondCar() {
        val run = start("steps/car/v11.txt", user = B2CDirectory.OWNER_USER)
        run.assertShown("Drottningtorget 5, Gothenburg", "Car selection confirm title", "Linnegatan 12, Gothenburg")
        // The confirm closes the sheet: home shows the new car with none of the sheet's texts.
        assertTrue(run.screens.last().toString(), run.screens.last().none { "Car selection" in it })
    }
}
