/*
 * Enumerates seven outcome codes: success, pending, several failure kinds, and UNKNOWN.
 */
package app.profile

enum class ResultCode {
    UNSUCCESSFUL_BLACKLISTED,
    SUCCESSFUL,
    UNSUCCESSFUL,
    ERR_BAD_ADDRESS,
    UNSUCCESSFUL_MANUAL_FOLLOW_UP,
    PENDING,
    UNKNOWN
}
