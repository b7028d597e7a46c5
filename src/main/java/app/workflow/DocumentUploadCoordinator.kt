/*
 * Holds a navigator and an NFC uploader, and defines the two upload outcomes: a document id on
 * success, an error type on failure.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.upload.ErrorType

class DocumentUploadCoordinator(
    val navigator: Navigator,
    val createDocumentUseCase: NfcUploader
) {
    sealed class UploadEvent {
        class UploadSuccess(val documentId: String) : UploadEvent()
        class UploadFailure(val error: ErrorType) : UploadEvent()
    }
}
