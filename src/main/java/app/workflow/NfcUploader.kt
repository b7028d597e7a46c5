/*
 * Uploads an NFC passport extraction when one is given, then creates the document for the language
 * codes; without it, only the document is created. The created document's id becomes a Success.
 * Errors from either step become a Failure carrying the error type mapped from the throwable.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository
import com.ixsafen.android.sdk.capture.upload.ErrorType
import io.reactivex.rxjava3.core.Single

class NfcUploader(
    private val nfcDataRepository: NfcDataRepository,
) {
    fun uploadDocument(
        languageCodes: List<String>,
        nfcPassportData: NfcPassportExtraction?,
    ): Single<Outcome> {
        return when {
            nfcPassportData != null ->
                nfcDataRepository.uploadData(nfcPassportData)
                    .flatMap {
                        // The upload result itself is discarded; only the created document's id
                        // reaches the outcome.
                        nfcDataRepository.createDocument(languageCodes)
                    }

            else -> nfcDataRepository.createDocument(languageCodes)
        }
            .map { it.id }
            .map(Outcome::Success)
            .cast(Outcome::class.java)
            .onErrorReturn { throwable ->
                Outcome.Failure(mapThrowableToUploadError(throwable))
            }
    }

    sealed class Outcome {
        class Success(val documentUuid: String) : Outcome()
        class Failure(val errorType: ErrorType) : Outcome()
    }
}
