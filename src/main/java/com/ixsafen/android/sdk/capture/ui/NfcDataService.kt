package com.ixsafen.android.sdk.capture.ui

import com.ixsafen.api.client.data.DocumentCreateResponse
import com.ixsafen.api.client.data.DocumentMediaUploadResponse

/** Sends the chip data read by NFC; keeps the document the service made of it. */
class NfcDataService {
    var createdDocumentId: String? = null
        private set

    /** The media id of the uploaded chip data, once there. */
    var uploadedMediaId: String? = null
        private set

    var uploadError: Throwable? = null
        private set

    companion object {
        @JvmStatic
        fun c(service: NfcDataService?, response: DocumentMediaUploadResponse?) {
            if (service == null || response == null) return
            service.uploadedMediaId = response.mediaId
        }

        @JvmStatic
        fun a(service: NfcDataService?, error: Throwable?) {
            if (service == null || error == null) return
            service.uploadError = error
        }

        @JvmStatic
        fun d(service: NfcDataService?, response: DocumentCreateResponse?) {
            if (service == null || response == null) return
            service.createdDocumentId = response.id
        }
    }
}
