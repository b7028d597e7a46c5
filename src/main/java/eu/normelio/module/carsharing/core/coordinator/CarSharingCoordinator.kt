/*
 * Turns car-sharing navigation requests and booking outcomes into commands for the core app. Each
 * method builds a list of CevtExtraData key/value pairs and passes it to a freshly created
 * Notifications instance, together with a DestinationCommand or a StatusCommand. Most navigation
 * methods from CoordinatorPattern send destination commands. The notify methods send status
 * commands that carry the booking id, plus the status value when accepting or declining failed.
 * The class holds no fields, so its methods share no state and can be called in any order.
 */
package eu.normelio.module.carsharing.core.coordinator

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.ExtensionStatus
import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.module.log.example.DomainTags
import eu.normelio.module.log.logError
import eu.normelio.module.notifications.DestinationCommand
import eu.normelio.module.notifications.Notifications
import eu.normelio.module.notifications.StatusCommand
import eu.normelio.module.notifications.model.CevtExtraData

class CarSharingCoordinator : CoordinatorPattern {
    override fun navigateToSetupLender(vin: String, market: String) {
        // Sends both vin and market. navigateToSetupBorrower uses the same activation command but
        // sends only market, so the receiver must cope with either set of extras.
        Notifications().notifyDestinationToCoreApp(
            request = DestinationCommand.CARSHARING_ACTIVATION_FLOW,
            extraParams = mutableListOf(
                CevtExtraData("vin", vin),
                CevtExtraData("market", market),
            ),
        )
    }

    override fun navigateToSetupBorrower(market: String) {
        Notifications().notifyDestinationToCoreApp(
            request = DestinationCommand.CARSHARING_ACTIVATION_FLOW,
            extraParams = mutableListOf(
                CevtExtraData("market", market),
            ),
        )
    }

    override fun toAddPaymentMethod(market: String?) {
        // A null market is logged but does not stop the call. The payment flow is still requested,
        // with an empty extras list instead of a market entry.
        if(market == null){
            logError(tags = arrayOf(DomainTags.CAR_SHARING)) { "Error in toAddPaymentMethod() in CarSharingCoordinator: Market must be known." }
        }
        Notifications().notifyDestinationToCoreApp(
            request = DestinationCommand.CARSHARING_PAYMENT_FLOW,
            extraParams = if (market != null) mutableListOf(CevtExtraData("market", market)) else mutableListOf(),
        )
    }

    override fun navigateToPreNorneNo(booking: Booking) {
        val extras = mutableListOf(
            CevtExtraData("vin", booking.vehicle.vin),
            CevtExtraData("bookingid", booking.id),
        )
        // The vehicle's market is optional. When it is null, the "market" key is left out entirely
        // rather than sent with an empty value.
        booking.vehicle.market?.let {
            extras += CevtExtraData("market", it)
        }

        // Values are strings. "false" marks the report taken before the booking;
        // navigateToFinalNorneNo sends "true".
        extras += CevtExtraData("endBooking", "false")

        Notifications().notifyDestinationToCoreApp(
            request = DestinationCommand.CARSHARING_CONDITION_REPORT_FLOW,
            extraParams = extras,
        )
    }

    /**
     * Sends fixed extras instead of a real booking's. Like navigateToPreNorneNo,
     * endBooking is "false" here.
     */
    override fun navigateToPreNorneNoDummy() {
        Notifications().notifyDestinationToCoreApp(
            request = DestinationCommand.CARSHARING_CONDITION_REPORT_FLOW,
            extraParams = mutableListOf(
                CevtExtraData("vin", "12345"),
                CevtExtraData("bookingid", "1_bookind_id_123"),
                CevtExtraData("market", "SE"),
                CevtExtraData("endBooking", "false"),
            ),
        )
    }

    override fun navigateToFinalNorneNo(booking: Booking) {
        val extras = mutableListOf(
            CevtExtraData("vin", booking.vehicle.vin),
            CevtExtraData("bookingid", booking.id),
        )
        booking.vehicle.market?.let {
            extras += CevtExtraData("market", it)
        }

        // Apart from this flag, the extras match navigateToPreNorneNo, so the receiving flow tells
        // the two reports apart only by endBooking.
        extras += CevtExtraData("endBooking", "true")

        Notifications().notifyDestinationToCoreApp(
            request = DestinationCommand.CARSHARING_CONDITION_REPORT_FLOW,
            extraParams = extras,
        )
    }

    override fun sharingSettingsHaveBeenSaved(settings: VehicleSettings) {
        // Sends only the completion status, with no extra parameters.
        Notifications().notifyStatusToCoreApp(
            request = StatusCommand.CARSHARING_LENDER_SETTINGS_COMPLETED,
        )
    }

    override fun navigateToSetupBankAccount() {
        // Requests the bank account flow with no extras.
        Notifications().notifyDestinationToCoreApp(
            request = DestinationCommand.CARSHARING_BANK_ACCOUNT,
        )
    }

    override fun navigateToConsentPage(consentType: String) {
        // The consent type is passed through unchanged under the key "consentType".
        Notifications().notifyDestinationToCoreApp(
            request = DestinationCommand.CARSHARING_CONSENT_PAGE,
            extraParams = mutableListOf(
                CevtExtraData("consentType", consentType),
            ),
        )
    }

    override fun navigateToAtticHelp() {
    }

    override fun navigateToRiskCheckFailed() {
        // Sends the risk-check-failed destination with no extras.
        Notifications().notifyDestinationToCoreApp(request = DestinationCommand.CARSHARING_RISK_CHECK_FAILED)
    }

    fun notifyBookingAccepted(bookingId: String) {
        // Status notices use the key "bookingId", while the condition report methods use
        // "bookingid". The receiver must match each spelling.
        val extras = mutableListOf(
            CevtExtraData("bookingId", bookingId),
        )

        Notifications().notifyStatusToCoreApp(
            request = StatusCommand.CARSHARING_BOOKING_ACCEPTED,
            extraParams = extras,
        )
    }

    fun notifyBookingDeclined(bookingId: String) {
        val extras = mutableListOf(
            CevtExtraData("bookingId", bookingId),
        )

        Notifications().notifyStatusToCoreApp(
            request = StatusCommand.CARSHARING_BOOKING_DECLINED,
            extraParams = extras,
        )
    }

    fun notifyBookingAcceptFailed(
        bookingId: String,
        bookingStatus: BookingStatus,
    ) {
        // Adds the status value next to the id, under the key "bookingStatus", so one status
        // command covers every failure reason.
        val extras = mutableListOf(
            CevtExtraData("bookingId", bookingId),
            CevtExtraData("bookingStatus", bookingStatus.value)
        )

        Notifications().notifyStatusToCoreApp(
            request = StatusCommand.CARSHARING_BOOKING_ACCEPT_FAILED,
            extraParams = extras
        )
    }

    fun notifyBookingDeclineFailed(
        bookingId: String,
        bookingStatus: BookingStatus,
    ) {
        // Same shape as notifyBookingAcceptFailed; only the status command differs.
        val extras = mutableListOf(
            CevtExtraData("bookingId", bookingId),
            CevtExtraData("bookingStatus", bookingStatus.value)
        )

        Notifications().notifyStatusToCoreApp(
            request = StatusCommand.CARSHARING_BOOKING_DECLINE_FAILED,
            extraParams = extras
        )
    }

    fun notifyExtensionAccepted(bookingId: String) {
        val extras = mutableListOf(
            CevtExtraData("bookingId", bookingId),
        )

        Notifications().notifyStatusToCoreApp(
            request = StatusCommand.CARSHARING_EXTENSION_ACCEPTED,
            extraParams = extras,
        )
    }

    fun notifyExtensionDeclined(bookingId: String) {
        val extras = mutableListOf(
            CevtExtraData("bookingId", bookingId),
        )

        Notifications().notifyStatusToCoreApp(
            request = StatusCommand.CARSHARING_EXTENSION_DECLINED,
            extraParams = extras,
        )
    }

    fun notifyExtensionAcceptFailed(
        bookingId: String,
        bookingStatus: ExtensionStatus,
    ) {
        // The status argument is an ExtensionStatus and is sent under "extensionStatus", while the
        // id keeps the key "bookingId".
        val extras = mutableListOf(
            CevtExtraData("bookingId", bookingId),
            CevtExtraData("extensionStatus", bookingStatus.value)
        )

        Notifications().notifyStatusToCoreApp(
            request = StatusCommand.CARSHARING_EXTENSION_ACCEPT_FAILED,
            extraParams = extras
        )
    }

    fun notifyExtensionDeclineFailed(
        bookingId: String,
        bookingStatus: ExtensionStatus,
    ) {
        val extras = mutableListOf(
            CevtExtraData("bookingId", bookingId),
            CevtExtraData("extensionStatus", bookingStatus.value)
        )

        Notifications().notifyStatusToCoreApp(
            request = StatusCommand.CARSHARING_EXTENSION_DECLINE_FAILED,
            extraParams = extras
        )
    }

}
