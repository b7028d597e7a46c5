/*
 * Translates an IxsafenCheckDetailsResponse into IxsafenCheckDetails one check at a time. The
 * checks are document type, expiry date, date of birth, issuing country, document authenticity,
 * facial similarity and watchlist. For each one it copies the validity flag and maps the rejection
 * reason through IxsafenMapper.mapRejectionReason. Dates and issuing country values are copied as
 * they are, and the last three values go through IxsafenMapper.mapResultType. Document type is
 * handled inline.
 */
package app.carsharing

import app.profile.DocumentType
import app.profile.IxsafenCheckDetails
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCheckDetailsResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCheckDetailsResponseDocumentType

class IxsafenCheckDetailsMapper(
    private val owner: IxsafenMapper
) : (IxsafenCheckDetailsResponse) -> IxsafenCheckDetails {
    override fun invoke(input: IxsafenCheckDetailsResponse): IxsafenCheckDetails {
        // Each reason is mapped on its own, apart from its flag, so a null or unlisted reason
        // yields null whatever the flag says.
        return IxsafenCheckDetails(
            isDocumentTypeValid = input.documentType,
            documentTypeReason = IxsafenMapper.mapRejectionReason(input.documentTypeReason),
            documentTypeValue = when (input.documentTypeValue) {
                // Each of the five listed document types maps to the DocumentType of the same
                // name.
                IxsafenCheckDetailsResponseDocumentType.NATIONAL_IDENTITY_CARD -> DocumentType.NATIONAL_IDENTITY_CARD
                IxsafenCheckDetailsResponseDocumentType.DRIVING_LICENCE -> DocumentType.DRIVING_LICENCE
                IxsafenCheckDetailsResponseDocumentType.PASSPORT -> DocumentType.PASSPORT
                IxsafenCheckDetailsResponseDocumentType.VOTER_ID -> DocumentType.VOTER_ID
                IxsafenCheckDetailsResponseDocumentType.WORK_PERMIT -> DocumentType.WORK_PERMIT
                // A missing value and any type not listed here both give null rather than
                // throwing, so the result simply carries no document type.
                null -> null
                else -> null
            },
            isExpiryDateValid = input.expiryDate,
            expiryDateReason = IxsafenMapper.mapRejectionReason(input.expiryDateReason),
            expiryDateValue = input.expiryDateValue,

            isDateOfBirthValid = input.dateOfBirth,
            dateOfBirthReason = IxsafenMapper.mapRejectionReason(input.dateOfBirthReason),
            dateOfBirthValue = input.dateOfBirthValue,

            isIssuingCountryValid = input.issuingCountry,
            issuingCountryReason = IxsafenMapper.mapRejectionReason(input.issuingCountryReason),
            issuingCountryValue = input.issuingCountryValue,

            isDocumentAuthenticityValid = input.documentAuthenticity,
            documentAuthenticityReason = IxsafenMapper.mapRejectionReason(input.documentAuthenticityReason),
            documentAuthenticityValue = IxsafenMapper.mapResultType(input.documentAuthenticityValue),

            isFacialSimilarityValid = input.facialSimilarity,
            facialSimilarityReason = IxsafenMapper.mapRejectionReason(input.facialSimilarityReason),
            facialSimilarityValue = IxsafenMapper.mapResultType(input.facialSimilarityValue),

            isWatchlistValid = input.watchlist,
            watchlistReason = IxsafenMapper.mapRejectionReason(input.watchlistReason),
            watchlistValue = IxsafenMapper.mapResultType(input.watchlistValue),
        )
    }
}
