package eu.normelio.module.carsharing.features.borrow

/**
 * Supplies a fixed log message marking the start of payment confirmation.
 */
private object StartPaymentMessage : () -> String {
    override fun invoke() = "CarSharing Borrow: start confirm payment"
}
