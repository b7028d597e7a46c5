/*
 * Rx Action that builds a new NfcScreen from the stored document type and NFC properties on every
 * run and hands it to the owner's navigator.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import io.reactivex.rxjava3.functions.Action

class NfcNavigationAction(
    val owner: DocumentUploadCoordinator,
    val documentType: DocumentType,
    val nfcProperties: NfcProperties
) : Action {

    override fun run() {
        val screen = NfcScreen(
            documentType,
            nfcProperties
        )
        owner.navigator.navigateTo(screen)
    }
}
