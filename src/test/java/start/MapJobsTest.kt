/*
 * Runs map scenarios end to end. Each test starts the app from a steps file as
 * B2CDirectory.OWNER_USER and passes the expected texts to assertShown. It then checks a side
 * effect that the stubs recorded: StubBackend's request log, MapRoutes' sent navigation, or the
 * run's intents and activity names. Request checks also require status 200, so a call that was
 * made but failed does not count.
 */
package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import eu.normelio.module.map.lynkrouting.LynkRoutingMapActivity
import stubbackend.B2CDirectory
import stubbackend.MapRoutes
import stubbackend.StubBackend
import stubs.location.PhoneLocation
import stubs.network.PhoneNetwork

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

    @Test
    fun p2SearchedPlaceBecomesTheDestination() {
        start("steps/map/p2.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Home car location title", "Liseberg", "Map send to car")
        assertTrue(StubBackend.requests().any { it.path == "/maps/api/place/autocomplete/json" && it.status == 200 })
    }

    @Test
    fun p3NearbyChargersComeFromThePlacesNearbySearch() {
        start("steps/map/p3.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Map search charging stations", "Home car location title", "Map search charging stations")
        assertTrue(StubBackend.requests().any { it.path == "/maps/api/place/nearbysearch/json" && it.status == 200 })
    }

    @Test
    fun p4TheCarsMarkerGetsTheWalkFromThePhone() {
        val app = RuntimeEnvironment.getApplication()
        // The fix and the network state are set before start, so they are in place when the steps
        // run.
        PhoneLocation.at(app, 57.7065, 11.9700)
        PhoneNetwork.online(app)
        start("steps/map/p4.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Home car location title", "Map search previous destination distance")
        // The raw query must contain mode=walking, so directions fetched for another travel mode
        // do not satisfy this.
        assertTrue(StubBackend.requests().any { it.path == "/maps/api/directions/json" && "mode=walking" in it.rawQuery && it.status == 200 })
    }

    @Test
    fun p5SendToCarHandsThePlaceToTheVehicleCloud() {
        start("steps/map/p5.txt", user = B2CDirectory.OWNER_USER)
            .assertShown("Liseberg", "Map send to car", "Map send to car success")
        assertTrue(StubBackend.part(MapRoutes::class.java).navigation.sent().any { it.title == "Map sent from phone" })
    }

    @Test
    fun p6OpenInMapsHandsTheWalkToTheMapsApp() {
        val run = start("steps/map/p6.txt", user = B2CDirectory.OWNER_USER)
        run.assertShown("Liseberg", "Map open in native maps")
        // The needed intent is a google.navigation VIEW whose text also contains mode=w. The whole
        // intent list is the failure message.
        assertTrue(run.intents.toString(), run.intents.any { it.startsWith("android.intent.action.VIEW data=google.navigation:q=") && it.contains("mode=w") })
    }

    @Test
    fun p7BookingsCarNameOpensThePickupMap() {
        val run = start("steps/map/p7.txt", user = B2CDirectory.OWNER_USER)
        run.assertShown("Booking accepted", "Map start location")
        // Order check: the map's index must exceed the first BookingDetailActivity's. If the map
        // never opened, indexOf gives -1 and the check fails. If no detail activity was recorded,
        // indexOfFirst gives -1, so any map index of 0 or more passes.
        assertTrue(run.activities.toString(), run.activities.indexOf(LynkRoutingMapActivity::class.java.name) > run.activities.indexOfFirst { it.endsWith("BookingDetailActivity") })
    }

    @Test
    fun noLocationPermissionShowsTheRationaleAndAnUnknownPlaceFindsNothing() {
        val run = start("steps/map/no-location-no-result.txt", user = B2CDirectory.OWNER_USER)
        run.assertShown("Home car location title", "Location permission rationale title", "Map search charging stations")
        // The unknown place's autocomplete answer must contain ZERO_RESULTS.
        assertTrue(StubBackend.requests().any { it.path == "/maps/api/place/autocomplete/json" && "input=Atlantis" in it.rawQuery && "ZERO_RESULTS" in it.responseBody })
        // The last recorded screen must still show the charging stations text after the empty
        // search.
        assertTrue(run.screens.last().toString(), "Map search charging stations" in run.screens.last())
    }
}
