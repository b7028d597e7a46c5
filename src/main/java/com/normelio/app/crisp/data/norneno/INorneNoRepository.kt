/*
 * Declares the suspend operations for a report workflow: create a report, read a submission,
 * upload photos to it, close it, and fetch attachments by id. Each call returns an ApiResult
 * around a response DTO, and implementers also expose the NorneNoApiDataSource they use.
 */
package com.normelio.app.crisp.data.norneno

import app.apiresult.ApiResult
import com.normelio.app.crisp.data.api.NorneNoApiDataSource
import com.normelio.app.crisp.data.api.dto.norneno.Attachment
import com.normelio.app.crisp.data.api.dto.norneno.CloseReportResponse
import com.normelio.app.crisp.data.api.dto.norneno.CreateReportResponse
import com.normelio.app.crisp.data.api.dto.norneno.GetReportResponse
import com.normelio.app.crisp.data.api.dto.norneno.UploadPhotoResponse
import java.io.File

interface INorneNoRepository {
    val norneNoApi: NorneNoApiDataSource

    suspend fun createReport(vehicleId: String, bookingId: String, category: Int, market: String): ApiResult<CreateReportResponse>

    suspend fun getSubmission(submissionId: String): ApiResult<GetReportResponse>

    /**
     * The image may be null, so implementers must handle a call without a file.
     */
    suspend fun uploadPhoto(
        submissionId: String,
        reportId: String,
        attachmentPositionEnum: String, image: File?
    ): ApiResult<UploadPhotoResponse>

    suspend fun closeReport(submissionId: String): ApiResult<CloseReportResponse>

    suspend fun getAttachment(attachmentId: String): ApiResult<Attachment>
}
