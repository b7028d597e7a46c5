/*
 * Exposes the NFC host result carried by an NFC result event as a function, usable for mapping
 * event streams.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment

object NfcResultProperty : Function1<CaptureFlowContract.FlowEvent.NfcResultEvent, NfcHostFragment.NfcHostResult> {
    override fun invoke(p1: CaptureFlowContract.FlowEvent.NfcResultEvent): NfcHostFragment.NfcHostResult {
        return p1.nfcHostResult
    }
}
