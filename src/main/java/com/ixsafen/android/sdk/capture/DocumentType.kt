/*
 * Defines five document types as plain constants, with no data or behaviour attached to any of
 * them.
 */
package com.ixsafen.android.sdk.capture

enum class DocumentType {
    PASSPORT,
    DRIVING_LICENCE,
    NATIONAL_IDENTITY_CARD,
    RESIDENCE_PERMIT,
    VISA,
}
