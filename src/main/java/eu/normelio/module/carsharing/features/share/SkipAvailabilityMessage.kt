package eu.normelio.module.carsharing.features.share

/**
 * Supplies a fixed log message for when the user is no kind of lender and availability handling is
 * skipped.
 */
internal object SkipAvailabilityMessage : () -> String {
    override fun invoke(): String {
        return "User is not any form of lender (lenderPermissionState == SIGN_UP), skipping handleAvailability()"
    }
}
