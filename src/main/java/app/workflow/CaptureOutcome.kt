package app.workflow

import com.ixsafen.android.sdk.capture.internal.model.UploadedArtifact
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction

/**
 * What one side of a document capture gave, to be sent with the task: the stored image, or an NFC
 * read of the chip (with the stored image of its page). The payload key names the stored image.
 */
sealed class CaptureOutcome {

    abstract val artifact: UploadedArtifact

    /** The document's captured data: the image's bytes, or the chip's document data for an NFC read. */
    abstract val documentData: ByteArray?

    fun payloadKey(): String = artifact.id

    data class ArtifactPayload(
        override val artifact: UploadedArtifact,
        override val documentData: ByteArray? = null,
    ) : CaptureOutcome()

    data class NfcCaptureOutcome(
        override val artifact: UploadedArtifact,
        override val documentData: ByteArray?,
        val chipData: ByteArray?,
        val passportExtraction: NfcPassportExtraction?,
    ) : CaptureOutcome()
}
