package com.ixsafen.android.sdk.capture.ui.nfc

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties

/**
 * The capture SDK's NFC flow host, as far as the app reaches it: the chip data groups it was
 * handed, the request key and document it is opened with ([createInstance]), and how the flow
 * ends ([NfcHostResult]).
 */
open class NfcHostFragment : Fragment() {
    var dataGroups: List<*> = emptyList<Any?>()
        private set

    /** How the NFC flow ended: the user left it, skipped the chip read, or the chip was read. */
    sealed class NfcHostResult {
        object Exit : NfcHostResult()

        object NfcScanSkipped : NfcHostResult()

        class NfcScanSuccess(val nfcData: NfcPassportExtraction) : NfcHostResult()
    }

    companion object {
        private const val KEY_REQUEST = "key_request"
        private const val KEY_DOCUMENT_TYPE = "key_document_type"
        private const val KEY_NFC_SUPPORTED = "key_nfc_supported"

        @JvmStatic
        fun onDataGroupsChanged(fragment: NfcHostFragment?, groups: List<*>?) {
            if (fragment == null || groups == null) return
            fragment.dataGroups = groups
        }

        @JvmStatic
        fun createInstance(requestKey: String, documentType: DocumentType, nfcProperties: NfcProperties): NfcHostFragment =
            NfcHostFragment().apply {
                arguments = bundleOf(
                    KEY_REQUEST to requestKey,
                    KEY_DOCUMENT_TYPE to documentType,
                    KEY_NFC_SUPPORTED to nfcProperties.isNfcSupported,
                )
            }
    }
}
