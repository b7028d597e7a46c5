package com.normelio.app.crisp.data.permission

/**
 * Reason for disabling permissions.
 */
enum class PermissionsDisabledReason {
    /**
     * Declaration order fixes each constant's ordinal and comparison order.
     */
    Driving,
    VehicleIsBeingBorrowed,
    BookingNotYetStarted
}
