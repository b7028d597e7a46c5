/*
 * Creates, fetches and closes report submissions, uploads photos to them and fetches attachments
 * through the services of the injected NorneNoApiDataSource. Each of the five operations runs its
 * service call inside ApiResult.processTimeoutResult and then passes the result to map with fixed
 * success and error log texts, so every method returns an ApiResult of its response type. The map
 * block in each method only logs the payload and returns it unchanged. The class keeps no state
 * besides the injected data source.
 */
package com.normelio.app.crisp.data.norneno.impl

import app.apiresult.ApiResult
import com.normelio.app.crisp.data.api.NorneNoApiDataSource
import com.normelio.app.crisp.data.api.dto.norneno.Attachment
import com.normelio.app.crisp.data.api.dto.norneno.CloseReportResponse
import com.normelio.app.crisp.data.api.dto.norneno.CreateReportRequest
import com.normelio.app.crisp.data.api.dto.norneno.CreateReportResponse
import com.normelio.app.crisp.data.api.dto.norneno.GetReportResponse
import com.normelio.app.crisp.data.api.dto.norneno.UploadPhotoResponse
import com.normelio.app.crisp.data.norneno.INorneNoRepository
import java.io.File
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The data source is an overridden property, so INorneNoRepository declares it and callers can
 * reach it through the interface.
 */
class NorneNoRepository(
    override val norneNoApi: NorneNoApiDataSource
) : INorneNoRepository {

    override suspend fun createReport(
        vehicleId: String,
        bookingId: String,
        category: Int,
        market: String
    ): ApiResult<CreateReportResponse> = ApiResult.processTimeoutResult {
        // Every report created here has the category info "CAR_SHARING_REPORT"; only category
        // and market vary per call.
        norneNoApi.services.createSubmission(
            CreateReportRequest(
                vehicleId = vehicleId,
                bookingId = bookingId,
                category = category,
                categoryInfo = "CAR_SHARING_REPORT",
                market = market,
            )
        )
    }.map(
        successLog = "Report created successfully.",
        nullLog = "",
        errorLog = "Report creation failed.",
    ) {
        // This block only logs, then returns the same value, so a successful response reaches the
        // caller unaltered.
        Logger.log("Created condition report: $it")
        it
    }

    override suspend fun getSubmission(submissionId: String): ApiResult<GetReportResponse> = ApiResult.processTimeoutResult {
        // The submission id is forwarded as given; the same kind of id is what closeReport and
        // uploadPhoto take.
        norneNoApi.services.getSubmission(
            submissionId = submissionId
        )
    }.map(
        successLog = "getSubmission successfully.",
        nullLog = "",
        errorLog = "getSubmission failed.",
    ) {
        Logger.log("getSubmission: $it")
        it
    }

    /**
     * Only the submission id is sent; the returned CloseReportResponse is passed through as
     * received.
     */
    override suspend fun closeReport(submissionId: String): ApiResult<CloseReportResponse> = ApiResult.processTimeoutResult {
        norneNoApi.services.closeReport(
            submissionId = submissionId
        )
    }.map(
        successLog = "Report closed successfully.",
        nullLog = "",
        errorLog = "Report closing failed.",
    ) {
        Logger.log("Closed condition report: $it")
        it
    }

    override suspend fun uploadPhoto(
        submissionId: String,
        reportId: String,
        attachmentPositionEnum: String,
        image: File?
    ): ApiResult<UploadPhotoResponse> {
        // Without an image no file part is sent.
        val requestBody = image?.asRequestBody("image/jpeg".toMediaType())
        // image is non-null whenever requestBody is, so image?.name gives the file name here; the
        // form field is always "file" and the media type always image/jpeg, whatever the file's
        // extension.
        val filePart = requestBody?.let { MultipartBody.Part.createFormData("file", image?.name, it) }
        return ApiResult.processTimeoutResult {
            // filePart is null when no image was given, and it is still passed on as the image
            // argument.
            norneNoApi.services.uploadPhoto(
                submissionId = submissionId,
                reportId = reportId,
                position = attachmentPositionEnum,
                image = filePart
            )
        }.map(
            successLog = "getAttachment successfully.",
            nullLog = "",
            errorLog = "getAttachment failed.",
        ) {
            Logger.log("getAttachment: $it")
            it
        }
    }

    /**
     * Unlike the other calls, the payload type here is the Attachment DTO itself rather than a
     * response wrapper.
     */
    override suspend fun getAttachment(attachmentId: String): ApiResult<Attachment> = ApiResult.processTimeoutResult {
        norneNoApi.services.getAttachment(
            attachmentId = attachmentId
        )
    }.map(
        successLog = "getAttachment successfully.",
        nullLog = "",
        errorLog = "getAttachment failed.",
    ) {
        Logger.log("getAttachment: $it")
        it
    }

}
