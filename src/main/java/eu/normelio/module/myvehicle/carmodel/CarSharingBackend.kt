/*
 * Applies car-sharing backend responses to CarSharingCarModel. One function picks the booking to
 * show and drives state resolution. The other sets whether sharing is enabled for the current car.
 */
package eu.normelio.module.myvehicle.carmodel

import app.core.AppBootstrap
import eu.normelio.model.connectivity.carsharing.AvailabilitiesResponse
import eu.normelio.model.connectivity.carsharing.BookingResponse
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.module.myvehicle.debug.util.any
import java.time.ZonedDateTime

/**
 * An active booking wins; otherwise the accepted booking with the earliest future start, so
 * accepted ones starting in 2 h and 1 h yield the 1 h one; with none, the empty sentinel makes
 * resolveBookingStates take its empty branch.
 */
fun CarSharingCarModel.applyToModel(list: BookingResponse) {
    nextBooking = list.bookings?.find { it.status.any(BookingStatus.ACTIVE_BY_START, BookingStatus.ACTIVE_BY_BORROWER) }
        ?: list.bookings?.filter { it.status == BookingStatus.ACCEPTED && it.start.isAfter(ZonedDateTime.now()) }?.minByOrNull { it.start }

    resolveBookingStates(nextBooking ?: emptyBookingResponse)
}

fun CarSharingCarModel.applyToModel(list: AvailabilitiesResponse?) {
    // True only when an availability matches the VIN from VinStoreProxy and has no deleted value;
    // a null response or list gives false.
    sharingEnabled.value = list?.availabilities?.find {
        it.vehicle.vin == AppBootstrap.VinStoreProxy.instance.vin && it.deleted == null
    }?.let {
        true
    } ?: false
}
