package app.profile

/**
 * What the borrower's risk check still asks for: nothing, the identity, or identity and address.
 */
enum class RiskCheckStatus {
    NONE,
    IDENTITY,
    BOTH,
}
