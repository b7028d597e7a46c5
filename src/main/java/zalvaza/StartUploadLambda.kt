package zalvaza

import app.apiresult.ApiResult
import app.norneno.NorneNoPhoto
import androidx.compose.runtime.toMutableStateList
import app.norneno.PhotoUploadState
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel
import java.io.File

/**
 * Takes an attachment and kicks off the async upload of the image
 */
internal suspend fun NorneNoViewModel.startUpload(attachment: NorneNoPhoto) {

    // Keyed by step, so a new photo for a step replaces its queued file; the cast throws if file
    // is not a File.
    uploadQueue[attachment.step] = attachment.file as File
    attachment.state = PhotoUploadState.UPLOADING
    //set current attachment state to uploading and update the UI
    val uploadingAttachments = replaceAttachment(attachment)
    attachments = uploadingAttachments.toMutableStateList()
    updateAttachmentsValue()
    //update the report state
    reportState = reportState.withAttachments(uploadingAttachments)

    //delegate upload of attachment to repository
    val upload =
        repository?.uploadPhoto(reportState.submissionId.orEmpty(), reportState.reportId.orEmpty(), attachment.step.positionName, attachment.file)

    // Any non-success result, including a null repository, marks the photo failed.
    if(upload is ApiResult.Success) {
        //receive successful response
        attachment.state = PhotoUploadState.UPLOADED
    } else {
        //receive failed response or no repository
        attachment.state = PhotoUploadState.FAILED
    }

    //replace attachment in flow, update report state & UI
    val updatedAttachments = replaceAttachment(attachment)
    // Set again after the upload so report state, list and UI show the final status.
    reportState = reportState.withAttachments(updatedAttachments)
    attachments = updatedAttachments.toMutableStateList()
    updateAttachmentsValue()
}
