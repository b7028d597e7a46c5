/*
 * Reads the documentId of a submitted proof-of-address result through indexing syntax, as
 * DocumentIdProperty[event].
 */
package app.workflow

import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment

internal object DocumentIdProperty {
    operator fun get(event: PoaHostFragment.PoaResult.OnDocumentSubmittedResult) = event.documentId
}
