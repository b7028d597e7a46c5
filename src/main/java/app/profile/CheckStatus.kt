package app.profile

/**
 * This enum is kept separate from IxsafenVerificationStatus, and both include UNKNOWN.
 */
enum class CheckStatus {
	NOT_STARTED,
	ONGOING,
	SUCCEEDED,
	FAILED,
	EXPIRED,
	UNKNOWN
}
