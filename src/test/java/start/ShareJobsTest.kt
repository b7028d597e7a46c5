package start

import android.graphics.BitmapFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubbackend.B2CDirectory
import stubbackend.CarRoutes
import stubbackend.ShareRoutes
import stubbackend.StubBackend

/** SHARE's jobs from the app's start: the Borrow tab and its bookings (steps/share/). */
class ShareJobsTest : JobTest() {

    /** The bookings that the car-sharing backend holds, in their order: the lender's first name and the status. */
    private fun bookingStatuses(): List<Pair<String, String>> {
        val bookings = JSONObject(StubBackend.part(ShareRoutes::class.java).rides
            .handle("GET", "/api/v1/bookings", emptyMap(), null)!!.body).getJSONArray("bookings")
        return (0 until bookings.length()).map { bookings.getJSONObject(it) }
            .map { it.getJSONObject("lender").getString("firstName") to it.getString("status") }
    }

    /** C1: the Borrow tab's map shows the car free for the slot; the search covered the map's area (it has a height). */
    @Test
    fun c1FindCarsOnTheMap() {
        start("steps/share/c1.txt").assertShown("Car sharing borrow", "XYZ789")
        val search = StubBackend.requests().last { it.path == "/api/v1/availabilities" }.rawQuery.split("&")
            .filter { it.startsWith("boundingBox=") }.map { it.substringAfter('=').toDouble() }
        assertTrue("$search", search[0] > 52.372 && search[2] < 52.372)
    }

    /** C2: the filter asks for a tow hook; the search is repeated with it, and only Leo's car (TOW123) stays on the map. */
    @Test
    fun c2FilterByEquipment() {
        val runner = start("steps/share/c2.txt")
        runner.assertShown("XYZ789", "Car sharing apply filter", "TOW123")
        assertTrue(StubBackend.requests().last { it.path == "/api/v1/availabilities" }.rawQuery.contains("equipment=TOWBAR"))
        assertTrue(runner.screens.last().toString(), "TOW123" in runner.screens.last() && "XYZ789" !in runner.screens.last())
    }

    /** C3: the car's marker opens it with its price quote for the slot. */
    @Test
    fun c3PriceQuote() {
        start("steps/share/c3.txt").assertShown("XYZ789", "Mia", "Car sharing send request", "100.00 kr")
        assertTrue(StubBackend.requests().any { it.path.endsWith("/quote") && it.status == 200 })
    }

    /**
     * C4: the quote's send request authorises the payment, then books; the booking request opens
     * with its price as the quote showed it (the base, no service fee here), and the backend holds it.
     */
    @Test
    fun c4BookACar() {
        start("steps/share/c4.txt").assertShown("XYZ789", "Car sharing send request", "Booking request", "100.00 kr")
        assertTrue(StubBackend.requests().any { it.path == "/api/v1/payment-authorizations" && it.status == 200 })
        assertEquals(listOf("Mia" to "REQUESTED"), bookingStatuses())
    }

    /**
     * C4 refused: once the quote shows, the user books the same car for that time on another device;
     * the payment is authorised, the booking refused (409), and the Borrow tab shows the failure.
     */
    @Test
    fun c4TheServerRefusesABookingOfATakenSlot() {
        start("steps/share/c4-refused.txt").assertShown("Car sharing send request", "InvalidResponse(null)")
        assertEquals(409, StubBackend.requests().single { it.method == "POST" && it.path == "/api/v1/bookings" }.status)
        assertEquals(listOf("Mia" to "REQUESTED"), bookingStatuses())
    }

    /** C5: the Bookings tab lists the confirmed booking and, in the history, the finished one. */
    @Test
    fun c5MyBookingsAndHistory() {
        start("steps/share/c5.txt").assertShown("Car sharing bookings", "Car sharing confirmed bookings", "Mia", "Leo", "Car sharing ended")
    }

    /**
     * C6: a push opens one booking, which is cancelled; the other opens from the list, is started,
     * then ended. The backend holds them cancelled and finished.
     */
    @Test
    fun c6CancelStartAndEndBookings() {
        start("steps/share/c6.txt").assertShown(
            "Booking accepted", "Booking cancelled", "Mia", "Booking accepted", "Booking ongoing", "Car sharing thanks for borrowing"
        )
        assertEquals(listOf("Leo" to "CANCELLED_BY_BORROWER", "Mia" to "FINISHED"), bookingStatuses())
    }

    /** C7: the borrower asks for an hour more on an ongoing booking; the lender accepts it. */
    @Test
    fun c7ExtendAndTheLenderAccepts() {
        start("steps/share/c7.txt").assertShown("Booking ongoing", "Extension requested", "Accept", "Extension accepted")
    }

    /** C9: an ended booking asks for a rating, which the backend holds with its comment. */
    @Test
    fun c9RateAFinishedBooking() {
        start("steps/share/c9.txt").assertShown("Booking ongoing", "Car sharing thanks for borrowing", "Car sharing rating of", "Booking ended")
        val rating = JSONObject(StubBackend.part(ShareRoutes::class.java).rides
            .handle("GET", "/api/v1/bookings", emptyMap(), null)!!.body).getJSONArray("bookings").getJSONObject(0).getJSONObject("rating")
        assertEquals("Clean car, easy pickup", rating.getString("comment"))
    }

    /** C10: a finished booking's receipt shows the card it was paid with. */
    @Test
    fun c10Receipt() {
        start("steps/share/c10.txt").assertShown("Leo", "Booking ended", "Receipt", "Alex **** 4242 12/30")
    }

    /** C8: the confirmed booking's car name opens the map (LynkRoutingMapActivity) at the pickup's address. */
    @Test
    fun c8UpcomingBookingMap() {
        start("steps/share/c8.txt").assertShown("Booking accepted", "ABC123", "Map start location", "Drottningtorget 5")
    }

    /** C13: the active-bookings poll brings the accepted booking to home, which names the lender's car. */
    @Test
    fun c13HomeNamesTheBorrowedCar() {
        start("steps/share/c13.txt").assertShown("002", "Mia's my car car title")
    }

    /** C17: the lender accepts a booking request; the backend holds it accepted. */
    @Test
    fun c17AcceptARequest() {
        start("steps/share/c17.txt").assertShown("Booking request", "Accept", "Decline", "Booking accepted")
        assertEquals(listOf("Otto" to "ACCEPTED"), bookingStatuses())
    }

    /** The car-sharing backend's answer to GET [path] (JSON). */
    private fun rides(path: String, query: Map<String, List<String>> = emptyMap()) = JSONObject(
        StubBackend.part(ShareRoutes::class.java).rides.handle("GET", "/api/v1/$path", query, null)!!.body)

    /** C14: the owner's Start sharing puts his car up for borrowing at its settings' price; the sheet then offers Stop sharing. */
    @Test
    fun c14ShareMyCar() {
        start("steps/share/c14.txt", B2CDirectory.OWNER_USER).assertShown("Car sharing start sharing", "Car sharing stop sharing")
        val shared = rides("GetActiveAvailabilities", mapOf("vins" to listOf(CarRoutes.OWNER_VIN))).getJSONArray("availabilities")
        assertEquals(1, shared.length())
        assertEquals(50.0, shared.getJSONObject(0).getJSONObject("vehicle").getJSONObject("price").getDouble("hourly"), 0.0)
    }

    /**
     * C14, a window that ends before it starts: the end set two hours ahead, then the start on the
     * 15th of next month; the end moves to two hours after that start, and the car is shared so.
     */
    @Test
    fun c14AWindowThatEndsBeforeItStarts() {
        start("steps/share/c14-window.txt", B2CDirectory.OWNER_USER).assertShown("Car sharing start sharing", "Car sharing stop sharing")
        val shared = rides("GetActiveAvailabilities", mapOf("vins" to listOf(CarRoutes.OWNER_VIN))).getJSONArray("availabilities").getJSONObject(0)
        val start = java.time.ZonedDateTime.parse(shared.getString("start"))
        assertEquals(15, start.withZoneSameInstant(java.time.ZoneId.systemDefault()).dayOfMonth)
        assertEquals(start.plusHours(2).toInstant(), java.time.ZonedDateTime.parse(shared.getString("end")).toInstant())
    }

    /** C16: the sharing settings open with the saved price; the new hourly price is saved (PATCH) and the screen closes. */
    @Test
    fun c16SharingSettings() {
        start("steps/share/c16.txt", B2CDirectory.OWNER_USER).assertShown("Car sharing share settings", "50.0", "Car sharing save settings", "Car sharing start sharing")
        val settings = rides("vehiclesettings", mapOf("vins" to listOf(CarRoutes.OWNER_VIN))).getJSONArray("settings")
        assertEquals(60.0, settings.getJSONObject(0).getJSONObject("price").getDouble("hourly"), 0.0)
    }

    /** C15: a pickup location added in the sharing settings (name, the car's place, a note) is saved and listed there. */
    @Test
    fun c15SavedPickupLocation() {
        start("steps/share/c15.txt", B2CDirectory.OWNER_USER).assertShown("Car sharing saved locations", "Car sharing add location", "Car sharing saved locations", "Home street")
        val location = rides("locations").getJSONArray("locations").getJSONObject(0)
        assertEquals("Home street" to "Behind the gate", location.getString("name") to location.getString("parkingInfo"))
    }

    /**
     * C11: the condition report opened from the developer settings: its intro's button, the camera
     * allowed, creates the booking's report (submission) and opens the camera on the front side. The
     * shutter takes the photo (the phone's back camera, stubs.camera.PhoneCamera), which is uploaded
     * to the report for the front position; the sheet of the other positions opens, each is taken
     * the same way, and the report's overview shows them all.
     */
    @Test
    fun c11ConditionReportStarts() {
        start("steps/share/c11.txt").assertShown(
            "Label open norne no", "Condition report intro button", "Condition report capture front side", "Close sheet",
            "Condition report capture sunroof", "Condition report optional photos"
        )
        val created = StubBackend.requests().single { it.path == "/api/submission/create-submission" }
        assertEquals(200 to "1_bookind_id_123", created.status to JSONObject(created.body).getString("bookingId"))
        val uploads = StubBackend.requests().filter { it.path.endsWith("/attachment/upsert") }
        assertEquals(listOf("FRONT", "RIGHT", "BACK", "LEFT", "ROOF").map { 200 to "attachmentPositionEnum=$it" }, uploads.map { it.status to it.rawQuery })
        val stored = StubBackend.part(ShareRoutes::class.java).conditionReports.photo(JSONObject(uploads[0].responseBody).getString("attachmentId"))!!
        val jpeg = (0 until stored.size - 1).first { stored[it] == 0xFF.toByte() && stored[it + 1] == 0xD8.toByte() }
        val picture = BitmapFactory.decodeByteArray(stored, jpeg, stored.size - jpeg)
        assertEquals(setOf(640, 480), setOf(picture.width, picture.height))
        // The overview downloads the photos from their attachments' URIs.
        val downloads = StubBackend.requests().filter { it.path.startsWith("/condition-report-photos/") }
        assertTrue(downloads.isNotEmpty() && downloads.all { it.status == 200 })
    }
}
