package start

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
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
}
