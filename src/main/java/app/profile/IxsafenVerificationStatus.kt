package app.profile

import xi.c_2

/**
 * The c_2 strings differ from some constant names, and UNKNOWN carries none.
 */
enum class IxsafenVerificationStatus {
	@c_2("NOT_VERIFIED") NOT_VERIFIED,
	@c_2("IN_PROGRESS") PENDING,
	@c_2("FINISHED_SUCCESSFULLY") SUCCEED,
	@c_2("FINISHED_WITH_ERRORS") FAIL,
	UNKNOWN
}
