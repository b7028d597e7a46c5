/*
 * Enumerates the lender access states a user can be in.
 */
package eu.normelio.module.carsharing.core.model

enum class LenderPermissionState {
    PARTIAL_LENDER,
    FULL_LENDER,
    SIGN_UP,
    UNAVAILABLE
}
