package com.ixsafen.android.sdk.capture.network

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.document.DocumentMediaType
import com.ixsafen.api.client.data.DocSide
import com.ixsafen.api.client.data.DocumentCreateResponse
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import com.ixsafen.api.client.token.Token
import io.reactivex.rxjava3.core.Single
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import token.TokenExpiredException

/**
 * The capture SDK's calls to the identity-check service, authorised with the SDK token. A 401
 * answer fails the call with TokenExpiredException; other failures pass unchanged.
 */
internal class IxsafenApiService(
    private val api: IxsafenDocumentsApi,
    private val token: Token
) {

    private val authorization: String
        get() = "Token token=" + token.tokenValue

    /**
     * Uploads one captured file (fileName, its MIME type fileType, its bytes) as media of the given
     * type, side and document type; extraFields go along as further form fields.
     */
    fun uploadDocumentMedia(
        fileName: String,
        fileType: String,
        mediaType: DocumentMediaType,
        docSide: DocSide?,
        docType: DocumentType?,
        bytes: ByteArray,
        extraFields: Map<String, String>?
    ): Single<DocumentMediaUploadResponse> {
        val fields = LinkedHashMap<String, RequestBody>()
        fields["type"] = mediaType.value.toFormField()
        docSide?.let { fields["side"] = it.name.lowercase().toFormField() }
        docType?.let { fields["document_type"] = it.name.lowercase().toFormField() }
        extraFields?.forEach { (name, value) -> fields[name] = value.toFormField() }
        val file = MultipartBody.Part.createFormData("file", fileName, bytes.toRequestBody(fileType.toMediaTypeOrNull()))
        return api.uploadDocumentMedia(authorization, file, fields).mapErrors()
    }

    /** Adds the SDK token's authorization to a request's headers. */
    fun applyHeaders(builder: Headers.Builder) {
        builder.add("Authorization", authorization)
    }

    /** Makes one document of the uploaded media files. */
    fun createDocument(mediaIds: List<String>): Single<DocumentCreateResponse> =
        api.createDocument(authorization, IxsafenDocumentsApi.DocumentCreateRequest(mediaIds)).mapErrors()

    private fun String.toFormField(): RequestBody = toRequestBody("text/plain".toMediaTypeOrNull())

    private fun <T : Any> Single<T>.mapErrors(): Single<T> = onErrorResumeNext { throwable ->
        if (throwable is HttpException && throwable.code() == 401) {
            Single.error(TokenExpiredException(throwable.message()))
        } else {
            Single.error(throwable)
        }
    }

    companion object {
        /** The request hook: each request to the service carries the SDK token. */
        @JvmStatic
        fun d(service: IxsafenApiService?, builder: app.http.ApiRequest.Builder?) {
            if (service == null || builder == null) return
            builder.header("Authorization", service.authorization)
        }
    }
}
