package com.ixsafen.android.sdk.capture.internal.nfc.data

/**
 * The Basic Access Control key of a document's chip: the document number, the date of birth and the
 * date of expiry as the machine-readable zone prints them (YYMMDD).
 */
data class PassportBACKey(
    val documentNumber: String,
    val dateOfBirth: String,
    val dateOfExpiry: String,
)
