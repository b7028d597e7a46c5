/*
 * Verification state together with its optional applicant and check identifiers.
 */
package app.profile

data class IxsafenStatus(
		val ixsafenVerificationStatus: IxsafenVerificationStatus,
		val applicantId: String?,
		val checkId: String?
)
