package app.workflow

import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository
import com.ixsafen.android.sdk.capture.utils.CountryCode

/**
 * Built from the supported-documents repository and a Gson instance supplied by the caller. Turns
 * a polled workflow run into the workflow's state: finished, or active with the task it waits for.
 */
internal class WorkflowTaskMapper(
    private val supportedDocumentsRepository: IxsafenSupportedDocumentsRepository,
    private val gson: Gson,
) {
    /** Whether the run has news: it finished or waits for a task (otherwise the server still works). */
    fun hasNews(response: WorkflowResponse): Boolean = response.finished || response.task != null

    fun map(response: WorkflowResponse): WorkflowState {
        val task = response.task
        if (response.finished || task == null) {
            // An approved run clears the applicant.
            return WorkflowState.Finished(applicantCleared = response.status == STATUS_APPROVED)
        }
        return WorkflowState.ActiveTask(mapTask(task))
    }

    private fun mapTask(task: WorkflowResponse.Task): UploadTask = when (task.taskDefId) {
        "upload_document" -> UploadTask.UploadDocument(
            id = task.id,
            nfcEnabled = task.config?.get("nfc_enabled")?.asBoolean ?: false,
            supportedDocs = CountryCode.values().associateWith(supportedDocumentsRepository::findSupportedDocumentTypes),
        )
        "upload_face_video" -> UploadTask.UploadFaceVideo(task.id)
        "upload_face_photo" -> UploadTask.UploadFacePhoto(task.id)
        "upload_proof_of_address" -> UploadTask.ProofOfAddress(task.id)
        "retry" -> UploadTask.Retry(task.id, gson.fromJson(task.config, UploadTask.Retry.Config::class.java))
        // A task that this SDK cannot run: the host is told, with the task's kind.
        else -> UploadTask.UnsupportedTask(id = task.id, taskName = task.taskDefId)
    }

    private companion object {
        const val STATUS_APPROVED = "approved"
    }
}
