/*
 * Two condition report kinds, each pairing the storage key used by NorneNoCache with the booking
 * status it belongs to.
 */
package eu.normelio.module.carsharing.core.ui.activities.development.norneno

import eu.normelio.model.connectivity.carsharing.BookingStatus

enum class NorneNoType(
    val key: String,
    val relatedBookingStatus: BookingStatus
) {
    START("CONDITION_REPORT_START", BookingStatus.ACTIVE_BY_BORROWER),
    END("CONDITION_REPORT_END", BookingStatus.FINISHED),
    ;

    companion object {
        /**
         * Only FINISHED maps to END; every other status, not just ACTIVE_BY_BORROWER, maps to
         * START, and relatedBookingStatus is not consulted.
         */
        fun of(bookingStatus: BookingStatus): NorneNoType {
            return when (bookingStatus) {
                BookingStatus.FINISHED -> END
                else -> START
            }
        }
    }
}
