/*
 * Retrofit declares the two document endpoints: a multipart media upload, and a document made from
 * media ids. Both take the authorization header as an argument and answer with an Rx single.
 */
package com.ixsafen.android.sdk.capture.network

import com.ixsafen.api.client.data.DocumentCreateResponse
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/** The identity-check service's document endpoints that the capture SDK calls. */
internal interface IxsafenDocumentsApi {

    /**
     * The file goes as one part, and each map entry becomes a further named form part.
     */
    @Multipart
    @POST("v3/documents/media")
    fun uploadDocumentMedia(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>
    ): Single<DocumentMediaUploadResponse>

    @POST("v3/documents")
    fun createDocument(
        @Header("Authorization") authorization: String,
        @Body request: DocumentCreateRequest
    ): Single<DocumentCreateResponse>

    /**
     * Gson writes mediaIds under the JSON key media_ids.
     */
    class DocumentCreateRequest(
        @com.google.gson.annotations.SerializedName("media_ids")
        val mediaIds: List<String>
    )
}
