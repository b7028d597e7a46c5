/*
 * Defines two document formats, CARD and FOLDED, as plain constants with no data or behaviour.
 */
package com.ixsafen.android.sdk.capture

enum class DocumentFormat {
    CARD,
    FOLDED,
}
