/*
 * Holds the state of a photo report that has one attachment slot per CarPosition: it loads the
 * report through the repository, downloads its images into outputDirectory and closes it. Both
 * fetch and close look up the report number in appStorage under submissionIdKey, so that key has
 * to be set first, and outputDirectory has to be set before any download or successful close.
 * Network work runs in Dispatchers.IO coroutines, while updates to the Compose attachments list
 * and to loadState are switched to the main thread. After a fetch, attachments and
 * reportState.attachments are separate lists.
 */
package com.normelio.app.crisp.ui.norneno.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.apiresult.ApiResult
import app.norneno.NorneNoPhoto
import app.norneno.NorneNoUiData
import app.norneno.PhotoUploadState
import com.normelio.app.crisp.data.api.dto.norneno.GetReportResponse
import com.normelio.app.crisp.data.appstorage.IAppStorageRepository
import com.normelio.app.crisp.data.norneno.INorneNoRepository
import zalvaza.CarPosition
import zalvaza.ReportStep
import zalvaza.SubmitState
import zalvaza.startUpload
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NorneNoViewModel(
    val repository: INorneNoRepository?,
    val appStorage: IAppStorageRepository?,
): ViewModel() {


    /**
     * Storage key whose stored value is the report number; if either is null, fetch and close
     * return without doing anything.
     */
    var submissionIdKey: String? = null
    /**
     * Copied into the NorneNoUiData built by buildReportState; fetch and close use the stored
     * number instead.
     */
    var reportNumber: String?= null
    var reportLabel: String?= null
    var isDirty = false

    var attachmentIndexes: Map<CarPosition, Int>? = null
    var attachmentCounts: Map<CarPosition, Int>? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var outputDirectory: File

    var selectedAttachment: NorneNoPhoto? = null
    var reportState: NorneNoUiData = NorneNoUiData(attachments = createEmptyAttachments())
    /**
     * The list the UI observes; it is replaced as a whole rather than edited, and each new
     * instance is published through attachmentsState.
     */
    var attachments = SnapshotStateList<NorneNoPhoto>()
    /** The parts marked damaged in this report; the activity starts each report with none. */
    var damagedParts: MutableList<NorneNoPhoto> = mutableListOf()

    val attachmentsState = MutableStateFlow(attachments)

    val loadState: MutableStateFlow<SubmitState?> = MutableStateFlow(SubmitState.IdleState)
    val uiState: MutableStateFlow<ReportStep?> = MutableStateFlow(ReportStep.IntroStep)

    /** The file last taken for each position, kept so that a failed upload can be sent again. */
    val uploadQueue: MutableMap<CarPosition, File> = mutableMapOf()


    fun closeNorneNo() {
        // The step changes at once, before the stored number is checked, so it changes even when
        // no close request is sent.
        uiState.value = ReportStep.PhotosStep
        val localStorageKey = submissionIdKey ?: return
        val reportNumber = appStorage?.getString(localStorageKey) ?: return
        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            val response = repository?.closeReport(reportNumber)
            if (response is ApiResult.Success<*>) {
                // Once the stored number is cleared, later fetch and close calls return early; the
                // downloaded images are deleted too.
                submissionIdKey?.let { appStorage?.setString(it, null) }
                outputDirectory.listFiles()?.forEach { it.delete() }
                uiState.value = ReportStep.ReviewStep
            } else {
                uiState.value = ReportStep.CompleteStep
            }
        }
    }

    fun fetchNorneNo() {
        val localStorageKey = submissionIdKey ?: return
        val reportNumber = appStorage?.getString(localStorageKey) ?: return
        CoroutineScope(Dispatchers.IO).launch {
            // Reset to all-EMPTY slots first, so that photos from an earlier report are not shown
            // while loading.
            updateAttachmentsValue(createEmptyAttachments())
            dispatchAction(SubmitState.LoadingState)
            when(val response = repository?.getSubmission(reportNumber)) {
                is ApiResult.Success<*> -> {
                    reportState = this@NorneNoViewModel.buildReportState(response.data as GetReportResponse?)
                    dispatchAction(SubmitState.Updated(reportState))
                    // Walks the list that buildReportState just set and downloads one image at a
                    // time; only FileNotFoundException is caught, so any other I/O error ends the
                    // coroutine.
                    attachments.forEach { attachment ->
                        attachment.imageUri?.let { url ->
                            try {
                                attachment.file = downloadAttachment(attachment.attachmentId, url)
                            } catch (err: FileNotFoundException) {
                                // A missing image leaves the attachment without a local file.
                            }
                        }
                    }
                }
                else -> dispatchAction(SubmitState.Error())
            }
        }
    }

    fun getUploadProgress(): Float {
        val count = reportState.attachments.count { it.state != PhotoUploadState.EMPTY }
        // With 4 slots and 1 non-empty slot this gives 1/4 + 1/4 = 0.5.
        return 1f / reportState.attachments.size + count.toFloat() / reportState.attachments.size
    }

    fun downloadAttachment(attachmentId: String?, url: String?): File {
        // decodeStream returns null for data that is not an image; that case becomes
        // FileNotFoundException, which fetchNorneNo skips.
        val bmp = URL(url).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            ?: throw FileNotFoundException(url)
        // Named after the attachment id, so a second download of the same id overwrites the file;
        // JPEG quality is 100.
        return File(outputDirectory, "$attachmentId.jpg").also {
            BufferedOutputStream(FileOutputStream(it)).use { out ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        }
    }

    /** Sends [photo] (with its queued file) again, as a new upload. */
    fun retryUpload(photo: NorneNoPhoto) {
        // viewModelScope cancels this when the ViewModel is cleared, unlike the
        // CoroutineScope(Dispatchers.IO) jobs above.
        viewModelScope.launch { startUpload(photo) }
    }

    /** Opens the selected photo's position in the camera screen's detail view. */
    fun showSelectedPhoto(navController: NavController) {
        val step = selectedAttachment?.step ?: return
        navController.navigate("camera/imageType=${step.name}/isDetailView=true")
    }

    fun isAllOrNoneEmpty(): Boolean {
        val emptyCount = attachments.count { attachment ->
            attachment.state == PhotoUploadState.EMPTY
        }
        // An empty list gives 0 == 0, so the result is true.
        return emptyCount == attachments.size || emptyCount == 0
    }

    private suspend fun buildReportState(response: GetReportResponse?): NorneNoUiData {
        val attachments = mutableListOf<NorneNoPhoto>()
        // Only the first report is read; a null response or null reports throws
        // NullPointerException, and an empty reports list throws IndexOutOfBoundsException.
        val apiAttachments = response?.reports!![0].attachments
        CarPosition.values().map { step ->
            val photo = apiAttachments?.find { it.position == step.position }
            if (photo != null) {
                attachments.add(
                    NorneNoPhoto(
                        step = step,
                        state = PhotoUploadState.UPLOADED,
                        attachmentId = photo.attachmentId,
                        imageUri = photo.absoluteUri
                    )
                )
            } else {
                attachments.add(NorneNoPhoto(step = step, state = PhotoUploadState.EMPTY))
            }
        }
        // A separate copy; the NorneNoUiData returned below keeps the plain list.
        this.attachments = attachments.toMutableStateList()
        updateAttachmentsValue()
        return NorneNoUiData(
            reportId = response?.reports?.get(0)?.reportId,
            submissionId = response?.submissionId,
            submissionIdKey = submissionIdKey,
            reportNumber = reportNumber,
            isClosed = response?.isClosed,
            attachments = attachments
        )
    }

    internal fun replaceAttachment(photo: NorneNoPhoto): MutableList<NorneNoPhoto> {
        // If no slot has this step, indexOfFirst gives -1 and the set throws
        // IndexOutOfBoundsException; the current list is changed in place before it is copied.
        reportState.attachments[reportState.attachments.indexOfFirst { it.step == photo.step }] = photo
        reportState = reportState.withAttachments(reportState.attachments.toMutableList())
        return reportState.attachments
    }

    private fun createEmptyAttachments() = mutableListOf<NorneNoPhoto>().apply {
        CarPosition.values().map { add(element = NorneNoPhoto(step = it, state = PhotoUploadState.EMPTY)) }
    }

    private suspend fun updateAttachmentsValue(newAttachments: List<NorneNoPhoto>) {
        // Runs on the main thread because the Compose state list is replaced here.
        withContext(Dispatchers.Main) {
            attachments = newAttachments.toMutableStateList()
            attachmentsState.value = attachments
        }
    }

    /**
     * Publishes the current instance again; MutableStateFlow skips the emission when the value
     * equals the one it holds.
     */
    internal suspend fun updateAttachmentsValue() {
        withContext(Dispatchers.Main) {
            attachmentsState.value = attachments
        }
    }

    /**
     * Callers run on Dispatchers.IO, so the state is switched to the main thread before it is set.
     */
    internal suspend fun dispatchAction(action: SubmitState) {
        withContext(Dispatchers.Main) {
            loadState.value = action
        }
    }

}
