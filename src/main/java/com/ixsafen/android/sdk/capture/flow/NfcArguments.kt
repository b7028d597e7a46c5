package com.ixsafen.android.sdk.capture.flow

import java.io.Serializable

/** Whether a document step reads the chip by NFC, and what was already read from it. */
data class NfcArguments(
    val nfcEnabled: Boolean,
    val capturedNfcData: CapturedNfcData?,
) : Serializable {

    data class CapturedNfcData(
        val documentData: ByteArray?,
        val chipData: ByteArray?,
    ) : Serializable
}
