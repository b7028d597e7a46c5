package com.ixsafen.android.sdk.capture.ui

import com.ixsafen.api.client.data.DocumentCreateResponse

/** Sends the chip data read by NFC; keeps the document the service made of it. */
class NfcDataService {
    var createdDocumentId: String? = null
        private set

    companion object {
        @JvmStatic
        fun d(service: NfcDataService?, response: DocumentCreateResponse?) {
            if (service == null || response == null) return
            service.createdDocumentId = response.id
        }
    }
}
