package app.profile

/**
 * These are the possible values of documentTypeValue in IxsafenCheckDetails.
 */
enum class DocumentType {
	NATIONAL_IDENTITY_CARD,
	DRIVING_LICENCE,
	PASSPORT,
	VOTER_ID,
	WORK_PERMIT
}
