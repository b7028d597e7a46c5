package com.ixsafen.android.sdk.capture.ui.nfc

import com.ixsafen.android.sdk.capture.document.DocumentMediaType
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.api.client.data.DocumentCreateResponse
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Sends what an NFC read of a document gave to the identity-check service: each data group read
 * from the chip (with the security object and the active-authentication answer, when the chip gave
 * them) as NFC media, and the document made of the uploaded media.
 */
class NfcDataRepository internal constructor(
    private val apiService: IxsafenApiService,
) {
    /** Uploads the chip's data groups, then its SOD and AA answer; gives the uploads' answers in order. */
    fun uploadData(extraction: NfcPassportExtraction): Single<List<DocumentMediaUploadResponse>> {
        val files = extraction.dataGroups.entries.sortedBy { it.key }.map { "dg${it.key}.bin" to it.value } +
            listOfNotNull(extraction.sod?.let { "sod.bin" to it }, extraction.aaResponse?.let { "aa.bin" to it })
        return Observable.fromIterable(files)
            .concatMapSingle { (name, bytes) ->
                apiService.uploadDocumentMedia(name, "application/octet-stream", DocumentMediaType.NFC_DATA, null, null, bytes, null)
            }
            .toList()
    }

    /** Makes one document of the uploaded media [mediaIds]. */
    fun createDocument(mediaIds: List<String>): Single<DocumentCreateResponse> = apiService.createDocument(mediaIds)
}
