/*
 * Collects the per-check results of an identity verification. Each of the seven checks (document
 * type, expiry date, date of birth, issuing country, authenticity, facial similarity, watchlist)
 * has a validity flag, a reason and a value. Every field defaults to null, so a check missing from
 * the data stays null.
 */
package app.profile

data class IxsafenCheckDetails(
		val isDocumentTypeValid: Boolean? = null,
		val documentTypeReason: IxsafenCheckReason? = null,
		val documentTypeValue: DocumentType? = null,
		val isExpiryDateValid: Boolean? = null,
		val expiryDateReason: IxsafenCheckReason? = null,
		val expiryDateValue: String? = null,
		val isDateOfBirthValid: Boolean? = null,
		val dateOfBirthReason: IxsafenCheckReason? = null,
		val dateOfBirthValue: String? = null,
		val isIssuingCountryValid: Boolean? = null,
		val issuingCountryReason: IxsafenCheckReason? = null,
		val issuingCountryValue: String? = null,
		val isDocumentAuthenticityValid: Boolean? = null,
		val documentAuthenticityReason: IxsafenCheckReason? = null,
		val documentAuthenticityValue: CheckOutcome? = null,
		val isFacialSimilarityValid: Boolean? = null,
		val facialSimilarityReason: IxsafenCheckReason? = null,
		val facialSimilarityValue: CheckOutcome? = null,
		val isWatchlistValid: Boolean? = null,
		val watchlistReason: IxsafenCheckReason? = null,
		val watchlistValue: CheckOutcome? = null
)
