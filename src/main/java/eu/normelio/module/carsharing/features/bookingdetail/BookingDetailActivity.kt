/*
 * Shows one booking's detail screen by hosting a fragment that receives the launch intent's
 * extras, and opens related screens on request. Callers build the launch intent with one of the
 * two newIntent helpers. One puts a whole Booking and the other only its id, and each adds the
 * lender flag under the constant keys. showMap picks a map screen from the viewer's role and the
 * booking status, and marks the booking's vehicle as active first. showHowItWorks opens an
 * explainer with a slide-up animation.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.commit

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.ui.activities.VisualizeNoNetworkActivity
import eu.normelio.module.map.Map
import eu.normelio.module.vehicle.model.VehiclePosition

import org.koin.android.ext.android.inject

internal class BookingDetailActivity : VisualizeNoNetworkActivity() {
    /**
     * Resolved lazily from Koin on first access, so it is not touched before showMap runs.
     */
    private val carsharing by inject<CarSharing>()

    @Deprecated("Deprecated in Java")
    override fun getLastNonConfigurationInstance(): Any? = super.getLastNonConfigurationInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_detail)

        // The fragment is built from the extras only on first creation, so a recreated activity
        // keeps the restored fragment.
        if (savedInstanceState == null) BookingDetailFragment().apply { arguments = intent.extras }.also {
            supportFragmentManager.commit {
                replace(R.id.frame1, it)
            }
        }
    }

    /**
     * overridePendingTransition has to follow startActivity so the slide-up entry animation
     * applies to this launch.
     */
    fun showHowItWorks() {
        Intent(this, HowItWorksActivity::class.java).also {
            startActivity(it)
            overridePendingTransition(R.anim.slide_up_in, R.anim.no_change)
        }
    }

    /**
     * Lender and borrower take separate branches keyed on status. For example, a borrower with an
     * ACCEPTED booking and a known vehicle position gets the upcoming map centered on the vehicle.
     * Without a position, the same borrower gets the confirmed map centered on the booking
     * location.
     */
    fun showMap(booking: Booking, vehiclePosition: VehiclePosition?, isLender: Boolean) {
        val lat = booking.location.latitude
        val lng = booking.location.longitude
        // Prefers the registration number and falls back to the model name when it is null.
        val model = booking.vehicle.regNr ?: booking.vehicle.model
        val vin = booking.vehicle.vin
        // Sets the active VIN before any map intent is built, even when the status leads to no
        // map.
        carsharing.setActiveVin(vin)
        val map = Map()
        val intent = if (isLender) {
            when (booking.status) {
                BookingStatus.REQUESTED -> map.getMapIntentLenderRequested(lat, lng)
                BookingStatus.ACCEPTED -> map.getMapIntentLenderConfirmed(lat, lng)
                BookingStatus.ACTIVE_BY_START, BookingStatus.ACTIVE_BY_BORROWER -> map.getMapIntentLenderOngoing(lat, lng)
                BookingStatus.FINISHED, BookingStatus.CLOSED -> map.getMapIntentBorrowerEnded(lat, lng)
                else -> null
            }
        } else {
            when (booking.status) {
                BookingStatus.REQUESTED -> map.getMapIntentBorrowerRequested(lat, lng, booking.vehicle.model)
                BookingStatus.ACCEPTED -> {
                    if (vehiclePosition != null) {
                        map.getMapIntentBorrowerUpcoming(vehiclePosition.latitude, vehiclePosition.longitude, model)
                    } else {
                        map.getMapIntentBorrowerConfirmed(lat, lng, model)
                    }
                }
                BookingStatus.ACTIVE_BY_START -> {
                    if (vehiclePosition != null) {
                        map.getMapIntentBorrowerPreCondition(vehiclePosition.latitude, vehiclePosition.longitude, model)
                    } else {
                        map.getMapIntentBorrowerConfirmed(lat, lng, model)
                    }
                }
                BookingStatus.ACTIVE_BY_BORROWER -> map.getMapIntentBorrowerOngoing(lat, lng)
                BookingStatus.FINISHED, BookingStatus.CLOSED -> map.getMapIntentBorrowerEnded(lat, lng)
                else -> null
            }
        }
        // Statuses without a branch yield null, so nothing is started.
        intent?.also { startActivity(it) }
    }

    companion object {
        const val ARG_LAT = "lat"
        const val ARG_LNG = "lng"

        internal const val ARG_BOOKING_ID = "booking_id"
        internal const val ARG_BOOKING = "booking"
        internal const val ARG_IS_LENDER = "is_lender"

        @JvmStatic
        fun newIntent(context: Context, booking: Booking, isLender: Boolean = false) =
            Intent(context, BookingDetailActivity::class.java)
                .putExtra(ARG_BOOKING, booking)
                .putExtra(ARG_IS_LENDER, isLender)

        /**
         * Puts only the id, not a Booking, and logs the built intent at debug level.
         */
        @JvmStatic
        fun newIntent(context: Context, bookingId: String, isLender: Boolean = false) =
            Intent(context, BookingDetailActivity::class.java)
                .putExtra(ARG_BOOKING_ID, bookingId)
                .putExtra(ARG_IS_LENDER, isLender)
                .also { Log.d("BookingDetailActivity", it.toString()) }
    }
}
