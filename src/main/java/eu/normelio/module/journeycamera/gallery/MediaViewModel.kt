/*
 * Backs a media gallery screen: it queries media files through the repository, keeps a local copy
 * and publishes that copy through the repository's LiveData. Callbacks registered on the image and
 * video content URIs force a fresh query. The view model also tracks multi-select state as a set
 * of Uris plus a selection-mode flag, and it stores one position for a pending single delete.
 * Delete, download and cloud-status calls go straight to the repository, whose LiveData is exposed
 * as is. Polling runs a caller's block at a fixed interval while the owner is resumed and a
 * credential token is available.
 */
package eu.normelio.module.journeycamera.gallery

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.IntentSender
import android.database.ContentObserver
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import eu.normelio.module.journeycamera.extensions.getMediaTypes
import eu.normelio.module.journeycamera.extensions.registerObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MediaViewModel(
    private val mediaRepository: MediaRepository,
    private val contentResolver: ContentResolver,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    externalContentImageUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
    externalContentVideoUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
) : ViewModel() {

    private val TAG = "MediaViewModel"

    companion object {
        const val POLLING_FREQUENCY_MS = 5000L
    }

    private var imageContentObserver: ContentObserver

    private var videoContentObserver: ContentObserver

    /**
     * Positions passed to getMediaFileFromPosition, getAdapterPosition and
     * getFileToDeleteFromPosition index into this list, not into mediaFileLiveData.
     */
    private var mediaFilesList: List<MediaFile> = emptyList()

    private val _permissionNeededForDelete = MutableLiveData<IntentSender?>()
    val permissionNeededForDelete: LiveData<IntentSender?> = _permissionNeededForDelete

    /**
     * The observers are kept in fields so onCleared can unregister the same instances; each
     * callback forces a requery.
     */
    init {
        imageContentObserver =
            contentResolver.registerObserver(uri = externalContentImageUri) { loadMediaItems(true) }
        videoContentObserver =
            contentResolver.registerObserver(uri = externalContentVideoUri) { loadMediaItems(true) }
    }

    val DEFAULT_POSITION = -1
    private var previousPosition = DEFAULT_POSITION

    /**
     * addToSelectedList changes this set in place without setting a new value, so selectionCount
     * recomputes only when a value is assigned, as in clearSelected.
     */
    private var _selectedMediaUris = MutableLiveData<MutableSet<Uri>>(mutableSetOf())
    val selectedMediaUris: LiveData<out Set<Uri>> get() = _selectedMediaUris

    private var _isSelectionMode: Boolean = false
    val isSelectionMode: Boolean get() = _isSelectionMode

    val selectionCount: LiveData<Int> = selectedMediaUris.map { it.size }

    val selectionModeEnabled: MutableLiveData<Boolean> = MutableLiveData(_isSelectionMode)

    /**
     * The field changes at once while the LiveData uses postValue, so isSelectionMode shows the
     * new value before observers receive it.
     */
    fun setSelectionMode(value: Boolean) {
        _isSelectionMode = value
        selectionModeEnabled.postValue(value)
    }

    val connectedToInternet: LiveData<Boolean> get() = mediaRepository._connectedToInternet

    val genericError: LiveData<Boolean> get() = mediaRepository._genericError

    val remoteDeleteError: LiveData<Boolean> get() = mediaRepository._deleteError

    val credentialTokenAvailable: LiveData<Boolean> get() = mediaRepository._credentialTokenAvailable

    val cloudFileDataSize: LiveData<Int> get() = mediaRepository._cloudFileDataSize

    val cloudFileCount: LiveData<Int> get() = mediaRepository._cloudFileCount

    fun deleteRemoteFiles() {
        mediaRepository.deleteRemoteFiles()
    }

    fun downloadAllFiles() {
        mediaRepository.downloadAllFiles()
        updateCloudFileStatus()
    }

    fun deleteAllFilesInLowerVersions() {
        // Requires mediaFileLiveData to hold a list; if none has been posted yet, the !! throws
        // NullPointerException.
        mediaRepository.deleteFilesInLowerVersions(mediaFileLiveData.value?.map { it.uri }?.toMutableSet()!!)
    }

    fun deleteAllFiles(): PendingIntent? {
        return mediaRepository.deleteFiles(mediaFileLiveData.value?.map { it.uri }?.toSet()!!)
    }

    fun deleteMultipleFiles(files: Set<Uri>): PendingIntent? {
        return mediaRepository.deleteFiles(files)
    }

    fun deleteMultipleFilesInLowerVersions(files: Set<Uri>) {
        mediaRepository.deleteFilesInLowerVersions(files)
    }

    fun updateCloudFileStatus() {
        mediaRepository.updateCloudFileStatus()
    }

    fun cancelDownload() {
        mediaRepository.cancelDownload()
    }

    val downloadProgress: LiveData<Int> get() = mediaRepository._downloadProgress

    val expiringFileDelta: LiveData<Long> get() = mediaRepository._expiringFileDelta

    val downloadStatus: LiveData<DownloadStatus> get() = mediaRepository._downloadStatus
    val downloadingFileCount: Int get() = mediaRepository.downloadingFileCount

    /**
     * Runs [request] every [POLLING_FREQUENCY_MS] milliseconds while [parentScope] is active
     * and a credential token is available.
     */
    private suspend fun performPolling(request: () -> Unit, parentScope: CoroutineScope) {
        // The loop checks before each request, so it stops once the token value is not true (null
        // counts as false) or the scope is cancelled. With a token present, request runs at about
        // 0, 5000 and 10000 ms.
        while (parentScope.isActive && credentialTokenAvailable.value == true) {
            request()
            delay(POLLING_FREQUENCY_MS)
        }
    }

    fun loadMediaItems(forceRefresh: Boolean = false) {
        viewModelScope.launch(dispatcher) {
            // Queries only when no list has been posted yet or when forced, as the content
            // observers do.
            if ((mediaRepository._mediaFiles.value == null) || forceRefresh) {
                mediaFilesList = mediaRepository.queryMediaFiles()
                // Sets the flag on the MediaFile objects themselves, so the list posted next
                // carries it.
                mediaFilesList.filter { it.fileName in newMediaNames }
                    .forEach { it.new = true }
                // Uses postValue because this runs on dispatcher, which may not be the main
                // thread.
                mediaRepository._mediaFiles.postValue(mediaFilesList)
            }
        }
    }

    /**
     * Toggles membership and returns true if the Uri is selected afterwards.
     */
    fun addToSelectedList(mediaItem: GalleryItem.MediaItem): Boolean {
        return if (_selectedMediaUris.value!!.contains(mediaItem.uri)) {
            _selectedMediaUris.value!!.remove(mediaItem.uri)
            false
        } else {
            _selectedMediaUris.value!!.add(mediaItem.uri)
            true
        }
    }

    fun clearSelected() {
        _selectedMediaUris.value = mutableSetOf()
    }

    val mediaFileLiveData: LiveData<List<MediaFile>> get() = mediaRepository._mediaFiles

    fun getMediaFileFromPosition(position: Int): MediaFile {
        return mediaFilesList[position]
    }

    fun getAdapterPosition(): Int {
        // if adapter size changes then ensure previous delete position does not exceed the
        // adapter index
        if (previousPosition > mediaFilesList.lastIndex) {
            previousPosition = mediaFilesList.lastIndex
        }
        return previousPosition
    }

    override fun onCleared() {
        super.onCleared()
        unregisterContentObserver()
    }

    private fun unregisterContentObserver() {
        contentResolver.unregisterContentObserver(imageContentObserver)
        contentResolver.unregisterContentObserver(videoContentObserver)
    }

    /**
     * Resets delete state by dropping any pending permission request and returning the position to
     * -1.
     */
    fun clear() {
        _permissionNeededForDelete.postValue(null)
        setPositionToDeleteFile(DEFAULT_POSITION)
    }

    /**
     * Throws IndexOutOfBoundsException while previousPosition is DEFAULT_POSITION or past the end,
     * so set it first with setPositionToDeleteFile.
     */
    fun getFileToDeleteFromPosition(): MediaFile {
        return mediaFilesList[previousPosition]
    }

    fun setPositionToDeleteFile(position: Int) {
        previousPosition = position
    }

    val newMediaNames: MutableSet<String> get() = mediaRepository.newMediaNames

    fun markAsNotNew(fileName: String) {
        mediaRepository.markAsNotNew(fileName)
        // Also updates the local copy, so the flag changes without a requery.
        mediaFilesList.find { it.fileName == fileName }?.new = false
    }

    fun poll(lifecycleOwner: LifecycleOwner, pollBlock: () -> Unit) {
        lifecycleOwner.run {
            lifecycleScope.launch {
                // Starts performPolling each time the owner reaches RESUMED and cancels it when
                // the owner drops below. Polling that stopped because the token was missing starts
                // again only on the next resume.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    performPolling(pollBlock, this)
                }
            }
        }
    }

    /**
     * Reports the media types of the selected files present in the current list; getMediaTypes
     * receives null if no list has been posted.
     */
    fun getMediaFileListType(): String =
        mediaFileLiveData.value?.filter { _selectedMediaUris.value!!.contains(it.uri) }
            .getMediaTypes()

}
