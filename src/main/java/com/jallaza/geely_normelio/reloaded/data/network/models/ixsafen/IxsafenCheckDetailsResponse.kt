/*
 * Holds the details of an identity check, grouped by aspect: document type, expiry date, date of
 * birth, issuing country, authenticity, facial similarity and watchlist. Each aspect has a Boolean
 * flag, a rejection reason and a value. Every property is nullable and defaults to null, so a
 * response that omits any field still builds.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

/**
 * As a data class, equality and copy use all twenty-one properties. Dates and country stay raw
 * strings, while the other values are enums.
 */
data class IxsafenCheckDetailsResponse(
    val documentType: Boolean? = null,
    val documentTypeReason: IxsafenCheckDetailsRejectionReason? = null,
    val documentTypeValue: IxsafenCheckDetailsResponseDocumentType? = null,
    val expiryDate: Boolean? = null,
    val expiryDateReason: IxsafenCheckDetailsRejectionReason? = null,
    val expiryDateValue: String? = null,
    val dateOfBirth: Boolean? = null,
    val dateOfBirthReason: IxsafenCheckDetailsRejectionReason? = null,
    val dateOfBirthValue: String? = null,
    val issuingCountry: Boolean? = null,
    val issuingCountryReason: IxsafenCheckDetailsRejectionReason? = null,
    val issuingCountryValue: String? = null,
    val documentAuthenticity: Boolean? = null,
    val documentAuthenticityReason: IxsafenCheckDetailsRejectionReason? = null,
    val documentAuthenticityValue: IxsafenCheckDetailsResponseResultType? = null,
    val facialSimilarity: Boolean? = null,
    val facialSimilarityReason: IxsafenCheckDetailsRejectionReason? = null,
    val facialSimilarityValue: IxsafenCheckDetailsResponseResultType? = null,
    val watchlist: Boolean? = null,
    val watchlistReason: IxsafenCheckDetailsRejectionReason? = null,
    val watchlistValue: IxsafenCheckDetailsResponseResultType? = null,
)
