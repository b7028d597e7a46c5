/*
 * Holds a car-sharing user's booking state and turns the upcoming booking into a card. The backend
 * extension fills upcomingBooking from fetched bookings. The card's value is rebuilt by
 * resolveUpcomingBorrowerBookingInfo when upcomingBooking changes, and its hide flag follows the
 * resolved state. Tapping the card opens booking details only for a non-empty booking.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.model.property.ObjectProperty
import eu.normelio.module.myvehicle.model.property.actionProperty

class CarSharingUserModel(modelContext: ModelRootContext) : BaseModel(modelContext) {

    override val domain: String
        get() = "CarSharingUser"

    override val appBarInfo: Nothing? = null
    override val fragmentType: Nothing? = null

    override val fetchTypes: List<FetchType> = listOf(FetchType.Bookings)
    var nextBooking: Booking? = null

    fun resolveUpcomingBorrowerBookingInfo(): BookingInfo {
        upcomingBooking.value.run {
            val minutes = minutesToStart()
            // The state is NO_BOOKING only when the booking equals the emptyBookingResponse
            // placeholder. The same minutes value fills both trailing fields, and a missing
            // registration number becomes "".
            return BookingInfo(vehicle.regNr ?: "", lender.firstName, resolveAddress(), lender.profilePicture, if (this == emptyBookingResponse) CarSharingCarModel.State.NO_BOOKING else CarSharingCarModel.State.ONCOMING, minutes, minutes)
        }
    }

    /**
     * Holds the placeholder until the backend sets a booking, and is keyed by user id.
     */
    val upcomingBooking: ObjectProperty<Booking> =
        ObjectProperty(ccDependencies.userId + "_empty_view_booking", emptyBookingResponse, PropertyInfo())

    /**
     * Each call builds a new property whose first value comes from the current upcomingBooking.
     */
    fun bookingAtticCard(): ActionProperty<BookingInfo> = actionProperty {
        value = resolveUpcomingBorrowerBookingInfo()
        key = ccDependencies.userId + "_CAR_SHARING_BOOKING"
        action = { navigator ->
            if (!upcomingBooking.value.empty) navigator?.gotoBookingDetails(false, upcomingBooking.value.id)
        }
        resolveFromValueChange {
            valueResolvesFrom = { property ->
                resolveUpcomingBorrowerBookingInfo().also {
                    property.hide = !it.state.showAtticCard
                }
            }
            dependsOnValueFrom(upcomingBooking)
        }
    }

    val cachedBookingStates = mutableMapOf<String, Booking>()

}

// Street name ("Unknown" if missing), followed by the street number when the name is not blank.
fun Booking.resolveAddress(): String {
    // "Unknown" is not blank, so the check below fails only for a blank route name; "Main St" with
    // number "5" gives "Main St 5", and with no number it gives "Main St " with a trailing space.
    var address = location.address?.find { it.types.contains("route") }?.longName ?: "Unknown"
    if (!address.isBlank()) {
        address = "$address ${location.address?.find { it.types.contains("street_number") }?.longName ?: ""}"
    }
    return address
}
