/*
 * Declares the report-submission calls: create a submission, read it, upsert a photo attachment on
 * one of its reports, fetch an attachment and close the submission. Every call returns Response,
 * so callers must check the status themselves.
 */
package com.normelio.app.crisp.data.api

import com.normelio.app.crisp.data.api.dto.norneno.Attachment
import com.normelio.app.crisp.data.api.dto.norneno.CloseReportResponse
import com.normelio.app.crisp.data.api.dto.norneno.CreateReportRequest
import com.normelio.app.crisp.data.api.dto.norneno.CreateReportResponse
import com.normelio.app.crisp.data.api.dto.norneno.GetReportResponse
import com.normelio.app.crisp.data.api.dto.norneno.UploadPhotoResponse

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface NorneNoApiInterface {

    @POST("api/submission/create-submission")
    suspend fun createSubmission(@Body createReportRequest: CreateReportRequest): Response<CreateReportResponse>

    @GET("api/submission/{submissionId}")
    suspend fun getSubmission(
        @Path("submissionId") submissionId: String,
    ): Response<GetReportResponse>

    /**
     * Sent as multipart; Retrofit drops the query parameter when position is null and omits the
     * part when image is null.
     */
    @Multipart
    @POST("api/submission/{submissionId}/reports/{reportId}/attachment/upsert")
    suspend fun uploadPhoto(
        @Path("submissionId") submissionId: String,
        @Path("reportId") reportId: String,
        @Query("attachmentPositionEnum") position: String?,
        @Part image: MultipartBody.Part?,
    ): Response<UploadPhotoResponse>

    @GET("api/attachment/{attachmentId}")
    suspend fun getAttachment(
        @Path("attachmentId") attachmentId: String,
    ): Response<Attachment>

    /**
     * Closing is a POST without a body, addressed only by the submission id.
     */
    @POST("api/submission/{submissionId}/close")
    suspend fun closeReport(
        @Path("submissionId") submissionId: String,
    ): Response<CloseReportResponse>
}
