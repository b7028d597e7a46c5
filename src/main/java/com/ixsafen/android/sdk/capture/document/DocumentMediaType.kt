package com.ixsafen.android.sdk.capture.document

/** What an uploaded document media file holds; value is the type the upload sends. */
enum class DocumentMediaType(val value: String) {
    DOCUMENT_PHOTO("document_photo"),
    DOCUMENT_LIVENESS_VIDEO("document_liveness_video"),
    NFC_DATA("nfc_data"),
}
