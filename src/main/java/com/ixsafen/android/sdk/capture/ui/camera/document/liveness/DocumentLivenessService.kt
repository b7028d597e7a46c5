/*
 * Uploads the captured files of one document liveness session and then creates a document from the
 * uploaded media. uploadDocLivenessFiles counts the session's files, builds one upload for each
 * front image, back image and video it finds, zips them, passes the non-null media ids to
 * createDocument, and reports to fileUploadListener on the ui scheduler. Each successful upload
 * writes its media id into one shared DocumentLivenessResponse, which the listener receives once
 * the document is created. Subscriptions are held in a composite so that stop can cancel work in
 * flight.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document.liveness

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.document.DocumentMediaType
import com.ixsafen.android.sdk.capture.document.DocumentMediaType.DOCUMENT_LIVENESS_VIDEO
import com.ixsafen.android.sdk.capture.document.DocumentMediaType.DOCUMENT_PHOTO
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.android.sdk.capture.utils.plusAssign
import com.ixsafen.api.client.data.DocSide
import com.ixsafen.api.client.data.DocSide.BACK
import com.ixsafen.api.client.data.DocSide.FRONT
import com.ixsafen.api.client.data.DocumentCreateResponse
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import token.TokenExpiredException

internal class DocumentLivenessService(private val apiService: IxsafenApiService,
private val schedulersProvider: SchedulersProvider
) {

    /**
     * Set this before calling uploadDocLivenessFiles; while it is null, every outcome is silently
     * dropped.
     */
    var fileUploadListener: FileUploadListener? = null

    /**
     * Once stop disposes it, any subscription added later is disposed at once, so a stopped
     * service cannot start new uploads.
     */
    private val compositeRequestSubscription: CompositeDisposable by lazy { CompositeDisposable() }

    private fun binaryUploadRequest(imageFile: File, fileType: String, mediaType: DocumentMediaType, docSide: DocSide?, docType: DocumentType?): Single<DocumentMediaUploadResponse> {
        // The whole file is read into memory when the request is built, which is deferred until
        // subscription on the io scheduler.
        return Single.defer {
            apiService.uploadDocumentMedia(imageFile.name, fileType, mediaType, docSide, docType, imageFile.readBytes(), null)
        }
    }

    private fun binaryUploads(capturedFilesDir: File, sessionId: String, documentLivenessResponse: DocumentLivenessResponse, docType: DocumentType?): Single<List<String>> {
        // zip emits only when every upload has succeeded, with the results in list order; one
        // failed upload fails the whole chain, and an empty list makes zip signal an error.
        return Single.zip(collectCapturedFiles(capturedFilesDir, sessionId, documentLivenessResponse, docType)) {
            it.toBinaryUploadList()
        }.map {
            it.uploadedDocumenResponse()
        }
    }

    /**
     * The uploads are cold Singles, so nothing is read or sent until zip subscribes. A missing
     * file simply leaves out its upload, which keeps front, back, video in that order.
     */
    private fun collectCapturedFiles(capturedFilesDir: File, sessionId: String, response: DocumentLivenessResponse, docType: DocumentType?): List<Single<DocumentMediaUploadResponse>> {
        return mutableListOf<Single<DocumentMediaUploadResponse>>().also { items ->
            findFileByPrefix(capturedFilesDir, "IXSAFEN_DL_IMG_1_", sessionId)?.run {
                binaryUploadRequest(this, "image/*", DOCUMENT_PHOTO, FRONT, docType)
                        .doOnSuccess { response.frontSide = it.mediaId }
                        .apply(items::add)
            }
            findFileByPrefix(capturedFilesDir, "IXSAFEN_DL_IMG_2_", sessionId)?.run {
                binaryUploadRequest(this, "image/*", DOCUMENT_PHOTO, BACK, docType)
                        .doOnSuccess { response.backSide = it.mediaId }
                        .apply(items::add)
            }
            findFileByPrefix(capturedFilesDir, "IXSAFEN_DL_VID_", sessionId)?.run {
                binaryUploadRequest(this, "video/mp4", DOCUMENT_LIVENESS_VIDEO, null, docType)
                        .doOnSuccess { response.video = it.mediaId }
                        .apply(items::add)
            }
        }
    }

    private fun documentCreationTask(mediaIds: List<String>): Single<DocumentCreateResponse> {
        return apiService.createDocument(mediaIds)
    }

    private fun findFileByPrefix(capturedFilesDir: File, prefix: String, sessionId: String): File? {
        // A name must start with the prefix and contain the session id anywhere. When several
        // files match, only the first in the directory listing is used, and that order is not
        // defined.
        return capturedFilesDir.listFiles { _, filename ->  filename.startsWith(prefix) && filename.contains(sessionId)}.firstOrNull()
    }

    private fun findNumOfFilesInSession(capturedFilesDir: File, sessionId: String): Int {
        // Counts every file whose name holds the session id, whatever its prefix. Files with other
        // prefixes therefore count toward the minimum of two without being uploaded.
        return capturedFilesDir.listFiles(LivenessFileFilter(sessionId)).size
    }


    private fun onFilesUploadRequestCompleted(fileUploadResult: DocumentLivenessResponse) {
        fileUploadListener?.onFilesUploaded(fileUploadResult)
    }

    private fun onFilesUploadRequestFailed(throwable: Throwable) {
        // Cases are checked in order, and anything unmatched becomes Generic. HttpException covers
        // responses with a non-2xx status.
        val errorType = when (throwable) {
            is TokenExpiredException -> ErrorType.TokenExpired
            is SSLPeerUnverifiedException -> ErrorType.InvalidCertificate(throwable.localizedMessage)
            is retrofit2.HttpException -> ErrorType.Network
            else -> ErrorType.Generic
        }

        fileUploadListener?.onFileUploadFailed(errorType)
    }

    private fun Array<Any>.toBinaryUploadList(): List<DocumentMediaUploadResponse> {
        // The zip array is typed Any, so this recovers the typed results and drops anything else.
        return this.filterIsInstance<DocumentMediaUploadResponse>()
    }

    private fun List<DocumentMediaUploadResponse>.uploadedDocumenResponse(): List<String> {
        // Uploads with ids "a", null and "c" give the list "a", "c".
        return this.asSequence()
                .filter { it.mediaId != null }
                .map { it.mediaId }
                .filterNotNull()
                .toList()
    }

    fun stop() {
        compositeRequestSubscription.dispose()
    }

    fun uploadDocLivenessFiles(capturedFilesDir: File, sessionId: String, docType: DocumentType?) {
        // At least two captured files of this session are needed for an upload
        val filesNum = findNumOfFilesInSession(capturedFilesDir, sessionId)
        // For example, one front image alone stops here, while a front image and a video go on.
        if (filesNum < 2) {
            fileUploadListener?.onFilesNotFound()
            return
        }

        val uploadMedia = DocumentLivenessResponse()
        // createDocument runs only after all the uploads have succeeded. subscribeOn keeps the
        // file reads and requests on io, and observeOn delivers both callbacks on ui.
        val uploadSubscription = binaryUploads(capturedFilesDir, sessionId, uploadMedia, docType)
                .flatMap { documentCreationTask(it) }
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)
                .subscribe({
                    // The listener gets the media ids gathered during upload, not the create
                    // response, which is not used.
                    onFilesUploadRequestCompleted(uploadMedia)

                }, { throwable ->
                    onFilesUploadRequestFailed(throwable)
                })

        compositeRequestSubscription += uploadSubscription

    }

    /**
     * Static entry points for the individual steps of the upload pipeline, reachable from Java.
     */
    companion object {
        /** A file of the session (LivenessFileFilter): its name holds the session id, whatever its prefix. */
        @JvmStatic
        fun isSessionFile(dir: File, sessionId: String, name: String): Boolean = name.contains(sessionId)

        /** The uploads' media ids, in order, those without one dropped (the map step of binaryUploads). */
        @JvmStatic
        fun uploadedMediaIds(service: DocumentLivenessService, uploads: List<*>): List<String> =
            with(service) { uploads.filterIsInstance<DocumentMediaUploadResponse>().uploadedDocumenResponse() }

        /** The document was created from the uploads: the listener gets the filled response. */
        @JvmStatic
        fun onDocumentCreated(service: DocumentLivenessService, response: DocumentLivenessResponse, created: DocumentCreateResponse) {
            // The created argument is ignored; only the response filled during upload reaches the
            // listener.
            service.onFilesUploadRequestCompleted(response)
        }

        /** The front side's upload: the response keeps its media id. */
        @JvmStatic
        fun onFrontSideUploaded(response: DocumentLivenessResponse, upload: DocumentMediaUploadResponse) {
            // A null mediaId is stored as is, overwriting any earlier value.
            response.frontSide = upload.mediaId
        }

        /** The back side's upload: the response keeps its media id. */
        @JvmStatic
        fun onBackSideUploaded(response: DocumentLivenessResponse, upload: DocumentMediaUploadResponse) {
            response.backSide = upload.mediaId
        }

        /** The liveness video's upload: the response keeps its media id. */
        @JvmStatic
        fun onVideoUploaded(response: DocumentLivenessResponse, upload: DocumentMediaUploadResponse) {
            response.video = upload.mediaId
        }
    }
}
