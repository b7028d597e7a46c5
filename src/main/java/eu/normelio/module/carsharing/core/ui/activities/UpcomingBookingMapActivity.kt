/*
 * Works out which map to send the user to for one booking. onCreate fetches the booking by the id
 * stored in newIntent's extra. Only for ACCEPTED and ACTIVE_BY_START bookings does it make a
 * second request, for the vehicle record, to get the car's position. Both paths end in a
 * ResumedActivityCallback. On success it receives a Destination and starts one of three
 * mapDependency intents through startNextActivity; any request error reaches showError, cast to
 * RequestError or null.
 */
package eu.normelio.module.carsharing.core.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.module.carsharing.core.extensions.getDisplayedCarName
import eu.normelio.module.carsharing.features.splash.SplashActivity
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.evreza.util.ResumedActivityCallback
import eu.normelio.module.map.mapDependency
import eu.normelio.module.vehicle.model.VehiclePosition
import eu.normelio.module.vehicle.model.VehicleRecord
import eu.normelio.module.vehicle.util.CcParameters

class UpcomingBookingMapActivity : SplashActivity() {

    /**
     * Pairs the booking with the car's position. carPosition is null whenever the vehicle lookup
     * was skipped or returned no position.
     */
    class Destination(val booking: Booking, val carPosition: VehiclePosition?)

    companion object {
        private const val EXTRA_BOOKING_ID = "BookingId"

        /**
         * Callers must start this activity with this intent, because onCreate reads the booking id
         * from EXTRA_BOOKING_ID.
         */
        fun newIntent(context: Context, bookingId: String): Intent {
            val intent = Intent(context, UpcomingBookingMapActivity::class.java)
            intent.putExtra(EXTRA_BOOKING_ID, bookingId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback =
            ResumedActivityCallback(this, { destination: Destination ->
            val status = destination.booking.status
            val carPosition = destination.carPosition
            // ACCEPTED with a known car position shows the upcoming map at the car's coordinates,
            // and ACTIVE_BY_START with a position shows the pre-condition map. Any other status,
            // or a null position, falls through to the confirmed map at the booking's own
            // location. The car name becomes an empty string when getDisplayedCarName returns
            // null.
            if (status == BookingStatus.ACCEPTED && carPosition != null) {
                startNextActivity(
                    mapDependency
                        .getMapIntentBorrowerUpcoming(
                            carPosition.latitude,
                            carPosition.longitude,
                            destination.booking.getDisplayedCarName(false).orEmpty()
                        )
                )
            } else if (status == BookingStatus.ACTIVE_BY_START && carPosition != null) {
                startNextActivity(
                    mapDependency
                        .getMapIntentBorrowerPreCondition(
                            destination.carPosition!!.latitude,
                            destination.carPosition.longitude,
                            destination.booking.getDisplayedCarName(false).orEmpty()
                        )
                )
            } else {
                startNextActivity(
                    mapDependency
                        .getMapIntentBorrowerConfirmed(
                            destination.booking.location.latitude,
                            destination.booking.location.longitude,
                            destination.booking.getDisplayedCarName(false).orEmpty()
                        )
                )
            }
        }, { error: Any? ->
            showError((error as? RequestError))
        })
        // Errors from either request are passed to the same callback.
        cevtConnectivity.carSharing.getBooking(intent.getStringExtra(EXTRA_BOOKING_ID) ?: "wut",
            CcParameters({ response: Booking, id: String? ->
                if (response.status != BookingStatus.ACCEPTED && response.status != BookingStatus.ACTIVE_BY_START) {
                    // Other statuses never use the car position, so the vehicle request is skipped
                    // and the map uses the booking location.
                    callback.reportSuccess(Destination(response, null))
                } else {
                    // The vehicle record is looked up by the booking's VIN. Its position may still
                    // be null, which sends the user to the confirmed map.
                    cevtConnectivity.vehicleData.getVehicleRecordWithVin(response.vehicle.vin,
                        CcParameters({ vehicleRecord: VehicleRecord, _: String? ->
                            callback.reportSuccess(Destination(response, vehicleRecord.position))
                        }, { err: RequestError? -> callback.reportError(err) })
                    )
                }
            }, { error: RequestError? ->  callback.reportError(error)})
        )
    }
}
