/*
 * Moves media between a remote cloud store of camera files and the device's shared MediaStore
 * gallery, and reports results through MutableLiveData fields that observers read. Remote calls go
 * through retrofitter with a bearer header built once from the user profile's id token. A missing
 * token raises CredentialException, which the coroutine exception handlers turn into
 * _credentialTokenAvailable false, while UnknownHostException turns into _connectedToInternet
 * false. updateCloudFileStatus must succeed before downloadAllFiles or the no-argument
 * deleteRemoteFiles do anything, since both read the list it caches in _latestFilesData.
 * insertFile separately copies a local file into a new MediaStore record, and queryMediaFiles
 * reads both collections back, filtered to the Road Album folders.
 */
package eu.normelio.module.journeycamera.gallery

import android.app.PendingIntent
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData

import eu.normelio.model.connectivity.journeycamera.JourneyCameraFileInfoList
import eu.normelio.module.cevtconnectivity.journeycamera.api.JourneyCameraRetrofitCallsImpl
import eu.normelio.module.journeycamera.utils.Logger
import eu.normelio.module.journeycamera.utils.formatMonthAndYear
import eu.normelio.module.journeycamera.utils.isoDateFormat

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.UnknownHostException
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.core.AppBootstrap.UserProfileProxy

/**
 * dispatcher is used only by queryMediaFiles; the network methods launch in their own new
 * CoroutineScope on Dispatchers.IO, so those coroutines are not tied to any caller's lifecycle.
 */
class MediaRepository(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Evaluated once at construction, so a token that appears later in UserProfileProxy is not
     * seen; while it is null, deleteRemoteFile, downloadFile and fetchRemoteFilesInfo each throw
     * CredentialException before any request.
     */
    private val credToken: String? = UserProfileProxy.instance.idToken?.let { "Bearer $it" }

    /**
     * downloadAllFiles moves this from NONE to DOWNLOADING, then to SUCCESS or ERROR, then back to
     * NONE; CANCELLED comes from cancelDownload and is not replaced by ERROR at the end of a
     * batch.
     */
    val _downloadStatus = MutableLiveData(DownloadStatus.NONE)
    /**
     * 1-based index of the file about to be downloaded, posted before each file starts, so with
     * downloadingFileCount it can read as 3 of 5.
     */
    val _downloadProgress = MutableLiveData<Int>()
    private var downloadJob: Job? = null
    /**
     * -1 until a batch starts, then the number of names in that batch.
     */
    var downloadingFileCount = -1
    /**
     * Null until updateCloudFileStatus succeeds; while null, downloads and bulk remote deletes act
     * on an empty list.
     */
    private var _latestFilesData: JourneyCameraFileInfoList? = null
    val _cloudFileCount = MutableLiveData<Int>()
    val _cloudFileDataSize = MutableLiveData<Int>()
    /**
     * Whole days until the soonest cloud file's deleteAt, capped at 100 when the list is empty or
     * no file is closer.
     */
    val _expiringFileDelta = MutableLiveData<Long>()

    val _mediaFiles = MutableLiveData<List<MediaFile>>()
    val _genericError = MutableLiveData<Boolean>()
    val _deleteError = MutableLiveData<Boolean>()
    val _connectedToInternet = MutableLiveData(true)
    val _credentialTokenAvailable = MutableLiveData(true)

    /**
     * getImage looks each column up by name, so the order here does not matter.
     */
    private val imageMediaColumns = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATA
    )

    private val videoMediaColumns = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATE_ADDED,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.BUCKET_ID,
        MediaStore.Video.Media.DURATION
    )

    private val retrofitter = JourneyCameraRetrofitCallsImpl()

    // Restricts media queries to the app's own gallery folders
    private val selection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        "${MediaStore.MediaColumns.RELATIVE_PATH} like ? "
    } else {
        "${MediaStore.MediaColumns.DATA} like ? "
    }
    /**
     * The wildcards on both sides match both Pictures/Road Album/ and Movies/Road Album/, and
     * before Q the full absolute path under external storage.
     */
    private var selectionArgs = arrayOf("%Road Album%")

    /**
     * Installed on both the outer and the inner download coroutine; any exception other than a
     * network or credential one marks the batch as ERROR.
     */
    private val downloadExceptionHandler = CoroutineExceptionHandler { _, exception ->
        when (exception) {
            is UnknownHostException -> _connectedToInternet.postValue(false)
            is CredentialException -> _credentialTokenAvailable.postValue(false)
            else -> _downloadStatus.postValue(DownloadStatus.ERROR)
        }
    }

    private val fetchExceptionHandler = CoroutineExceptionHandler { _, exception ->
        when (exception) {
            is UnknownHostException -> _connectedToInternet.postValue(false)
            is CredentialException -> _credentialTokenAvailable.postValue(false)
            else -> _genericError.postValue(true)
        }
    }

    /**
     * A failing delete ends the loop in deleteRemoteFiles, so the names after it are not
     * attempted.
     */
    private val deleteRemoteExceptionHandler = CoroutineExceptionHandler { _, exception ->
        when (exception) {
            is UnknownHostException -> _connectedToInternet.postValue(false)
            is CredentialException -> _credentialTokenAvailable.postValue(false)
            else -> _deleteError.postValue(true)
        }
    }

    // Set of file names of newly downloaded medias. To be used to tag media as NEW
    var newMediaNames = mutableSetOf<String>()

    /**
     * From Q the MediaStore places the file using RELATIVE_PATH and hides it while IS_PENDING is
     * 1; below Q the absolute DATA path is written directly.
     */
    private fun createContentValues(fileName: String, mimeType: String, fileUri: Uri): ContentValues {
        Logger.d(TAG, "createContentValues")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            createContentValuesAndroidQAndAbove(fileName, mimeType)
        } else {
            createContentValuesAndroidPAndBelow(fileName, mimeType, fileUri)
        }
    }

    /**
     * fileUri is only read for videos, to fill DURATION from the source file's metadata;
     * createDirectoryAndFilePath also creates the folder and picks a free name.
     */
    private fun createContentValuesAndroidPAndBelow(fileName: String, mimeType: String, fileUri: Uri): ContentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.DATA, createDirectoryAndFilePath(fileName, mimeType))
        if (isMimeTypeVideo(mimeType)) {
            put(MediaStore.Video.Media.DURATION, getMediaDuration(fileUri))
        }
    }

    /**
     * Types that are neither image nor video get no RELATIVE_PATH or IS_PENDING; getMimeType
     * filters those out before insertFile reaches here.
     */
    private fun createContentValuesAndroidQAndAbove(fileName: String, mimeType: String): ContentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (isMimeTypeImage(mimeType)) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Road Album/")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        } else if (isMimeTypeVideo(mimeType)) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/Road Album/")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
    }

    /**
     * Returns an absolute path for fileName in the Road Album folder under Pictures, or under
     * Movies for any type that is not an image, creating the folder if needed. A name clash gets a
     * counter before the extension: with clip.mp4 and clip(1).mp4 present, the result is
     * clip(2).mp4.
     */
    private fun createDirectoryAndFilePath(fileName: String, mimeType: String): String {
        val parentDir = if (isMimeTypeImage(mimeType)) {
            "${Environment.getExternalStorageDirectory()}${File.separator}Pictures/Road Album/"
        } else {
            "${Environment.getExternalStorageDirectory()}${File.separator}Movies/Road Album/"
        }

        val dir = File(parentDir)

        if (!dir.exists()) {
            dir.mkdirs()
        }

        var file = File(dir, fileName)
        // Rejects names that resolve outside dir, such as ones with ../ segments, by comparing
        // canonical paths.
        if (!isInsideDirectory(dir, file)) {
            throw IOException("Invalid file name: $fileName")
        }
        if (file.exists()) {
            val extension = fileName.substringAfterLast(".")
            val fileNameWithoutExtension = fileName.substringBeforeLast(".")
            var i = 1
            while (file.exists()) {
                file = File(dir, "$fileNameWithoutExtension($i).$extension")
                i++
            }
        }

        Logger.d(TAG, "createDirectoryAndFilePath: " + file.absolutePath)
        return file.absolutePath
    }

    private fun isInsideDirectory(dir: File, file: File): Boolean {
        // The trailing separator keeps a sibling folder such as Road Album2 from passing as inside
        // Road Album.
        val basePath = dir.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    @Throws(Exception::class)
    private suspend fun deleteRemoteFile(fileName: String) {
        val token = credToken ?: throw CredentialException()
        retrofitter.deleteFile(token, fileName)
    }

    /**
     * Each row becomes one MediaFile through getImage. generateSequence stops at the first null,
     * which is when moveToNext returns false. A null cursor gives an empty list, and use closes
     * the cursor after toList has drained it.
     */
    private fun fetchImages(): List<MediaFile> {
        val newestFirstOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        return context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            imageMediaColumns,
            selection,
            selectionArgs,
            newestFirstOrder
        )?.use { imageCursor ->
            generateSequence {
                if (imageCursor.moveToNext())
                    getImage(imageCursor)
                else null
            }.toList()
        } ?: emptyList()
    }

    /**
     * Same pattern as fetchImages, for the video collection and mapped by getVideo.
     */
    private fun fetchVideos(): List<MediaFile> {
        val newestFirstOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"

        return context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            videoMediaColumns,
            selection,
            selectionArgs,
            newestFirstOrder
        )?.use { videoCursor ->
            generateSequence {
                if (videoCursor.moveToNext())
                    getVideo(videoCursor)
                else null
            }.toList()
        } ?: emptyList()
    }

    /**
     * Anything that is not an image goes to the video collection.
     */
    private fun getCollection(mimeType: String): Uri = if (isMimeTypeImage(mimeType)) {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }

    /**
     * Builds an IMAGE MediaFile and passes 0 where getVideo passes the duration; the same
     * DATE_ADDED value feeds both formatted date strings.
     */
    private fun getImage(cursor: Cursor): MediaFile {
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
        val creationDateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
        val fileNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

        val id = cursor.getLong(idColumn)
        val dateAdded = cursor.getLong(creationDateColumn)
        val fileName = cursor.getString(fileNameColumn)
        val fileDisplayName = cursor.getString(displayNameColumn)
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        val dateFormat = dateAdded.isoDateFormat()
        val groupFormat = dateAdded.formatMonthAndYear()

        return MediaFile(id, uri, dateFormat, groupFormat, fileName, 0L, fileDisplayName, MediaFile.MediaType.IMAGE, false)
    }

    /**
     * Returns the duration metadata parsed as Long, or 0 when the key is missing or not numeric;
     * the retriever is released even when setDataSource throws, and that exception still
     * propagates.
     */
    private fun getMediaDuration(fileUri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        val duration = try {
            retriever.setDataSource(context, fileUri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            retriever.release()
        }
        return duration?.toLongOrNull() ?: 0L
    }

    /**
     * Resolves the lowercased text after the last dot and keeps only image or video types: IMG.JPG
     * gives image/jpeg, while notes.txt or an unknown extension gives null.
     */
    private fun getMimeType(fileName: String): String? {
        val extension = fileName.substringAfterLast(".")
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())

        return if (mime.isNullOrBlank()) {
            Logger.e(TAG, " Invalid file extension: [${extension}]")
            null
        } else if (isMimeTypeImage(mime) || isMimeTypeVideo(mime)) {
            mime
        } else {
            Logger.e(TAG, " Invalid MimeType [${mime}]/[${extension}]")
            null
        }
    }

    /**
     * When the DURATION column holds 0, the item is opened with MediaPlayer.create to read it
     * instead; create returns null when the item cannot be prepared, and 0 is then kept. Both
     * sources give milliseconds.
     */
    private fun getVideo(cursor: Cursor): MediaFile {
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
        val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
        val creationDateColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)
        val fileNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

        val id = cursor.getLong(idColumn)
        val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
        val dateAdded = cursor.getLong(creationDateColumn)
        val fileName = cursor.getString(fileNameColumn)
        var durationSeconds = cursor.getLong(durationColumn)
        val fileDisplayName = cursor.getString(displayNameColumn)

        if (durationSeconds == 0L) {
            val mp: MediaPlayer? = MediaPlayer.create(context, uri)
            if (mp != null) {
                durationSeconds = mp.duration.toLong()
                mp.reset()
                mp.release()
            }
        }
        val dateFormat = dateAdded.isoDateFormat()
        val groupFormat = dateAdded.formatMonthAndYear()

        return MediaFile(id, uri, dateFormat, groupFormat, fileName, durationSeconds, fileDisplayName, MediaFile.MediaType.VIDEO, false)
    }

    /**
     * The check ignores case, so IMAGE/PNG also counts as an image.
     */
    private fun isMimeTypeImage(mimeType: String): Boolean = mimeType.startsWith("image/", true)

    private fun isMimeTypeVideo(mimeType: String): Boolean = mimeType.startsWith("video/", true)

    /**
     * Clears values so that only IS_PENDING is sent; from Q, setting it to 0 publishes the record
     * that createContentValues hid. The source file is deleted on every API level, after the copy.
     */
    private fun updateMediaItem(
        values: ContentValues,
        mimeType: String,
        uri: Uri,
        inputFile: File
    ) {
        values.clear()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isMimeTypeImage(mimeType)) {
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                context.contentResolver.update(uri, values, null, null)
            } else {
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                context.contentResolver.update(uri, values, null, null)
            }
        }

        inputFile.delete()
    }

    /**
     * Starts at 100, so 100 is posted when the list is empty or every file expires later.
     * ChronoUnit.DAYS counts whole days, so a file due in 36 hours gives 1, and one already past
     * deleteAt gives a negative value.
     */
    private fun updateSoonToExpireFiles() {
        var minDaysToExp = 100L
        _latestFilesData?.content?.forEach {
            val days = ZonedDateTime.now().until(it.deleteAt, ChronoUnit.DAYS)
            if (days < minDaysToExp) minDaysToExp = days
        }
        _expiringFileDelta.postValue(minDaysToExp)
    }

    /**
     * Cancelling downloadJob ends the batch; downloadAllFiles still deletes from the cloud the
     * files already counted as done.
     */
    fun cancelDownload() {
        _downloadStatus.postValue(DownloadStatus.CANCELLED)
        downloadJob?.cancel()
    }

    /**
     * Returns a system request that the caller must launch for user confirmation; nothing is
     * deleted until it runs.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun deleteFiles(mediaFiles: Set<Uri>): PendingIntent {
        return MediaStore.createDeleteRequest(context.contentResolver, mediaFiles)
    }

    /**
     * Deletes each uri directly through the resolver, for devices where createDeleteRequest is not
     * available.
     */
    fun deleteFilesInLowerVersions(selectedMediaUri: Set<Uri>) {
        selectedMediaUri.forEach {
            context.contentResolver.delete(it, null, null)
        }
    }

    /**
     * Returns before any request finishes; failures are reported only through
     * deleteRemoteExceptionHandler.
     */
    fun deleteRemoteFiles(fileNames: List<String>) {
        CoroutineScope(Dispatchers.IO + deleteRemoteExceptionHandler).launch {
            fileNames.forEach { deleteRemoteFile(it) }
        }
    }

    /**
     * Downloads each cached name in order in an inner job. downloadCount ends one past the number
     * of finished files. With 5 names and a failure on the third it is 3, the first two are
     * deleted remotely and status becomes ERROR; with all 5 done it is 6 and status becomes
     * SUCCESS. Status is reset to NONE straight after either outcome.
     */
    fun downloadAllFiles() {
        val fileNames = _latestFilesData?.content?.map { it.fileName!! } ?: emptyList()
        val exHandler = downloadExceptionHandler

        CoroutineScope(Dispatchers.IO + exHandler).launch {
            var downloadCount = 1
            downloadingFileCount = fileNames.size
            _downloadStatus.postValue(DownloadStatus.DOWNLOADING)
            // A separate job lets cancelDownload stop the downloads while this outer coroutine
            // still runs the cleanup after join.
            downloadJob = CoroutineScope(Dispatchers.IO + downloadExceptionHandler).launch {
                fileNames.forEach {
                    _downloadProgress.postValue(downloadCount)
                    downloadFile(it)
                    downloadCount++
                }
            }
            downloadJob?.join()
            // Files that were downloaded are removed from the cloud
            if (downloadCount > 1) {
                deleteRemoteFiles(fileNames.subList(0, downloadCount - 1))
            }
            // value is set on Main, so observers see SUCCESS or ERROR before the reset to NONE in
            // the same block.
            withContext(Dispatchers.Main) {
                if (downloadCount > fileNames.size)
                    _downloadStatus.value = DownloadStatus.SUCCESS
                else if (_downloadStatus.value != DownloadStatus.CANCELLED)
                    _downloadStatus.value = DownloadStatus.ERROR

                _downloadStatus.value = DownloadStatus.NONE
            }
        }
    }

    @Throws(Exception::class, IOException::class)
    suspend fun downloadFile(fileName: String): String {
        val mimeType = getMimeType(fileName)

        val outputFile = File(createDirectoryAndFilePath(fileName, mimeType!!))
        val token = credToken ?: throw CredentialException()
        val response = retrofitter.download(token, fileName)
        if (!response.isSuccessful) throw IOException("Download failed with status ${response.code()}")
        newMediaNames.add(outputFile.name)

        // With a null body the output file is still created, but nothing is copied into it.
        response.body()?.byteStream().use { input ->
            FileOutputStream(outputFile).use { output ->
                input?.copyTo(output, DEFAULT_BUFFER_SIZE)
            }
        }
        return outputFile.name
    }

    @Throws(Exception::class)
    suspend fun fetchRemoteFilesInfo(): JourneyCameraFileInfoList? {
        credToken?.let {
            return retrofitter.getFileInfoList(it).body()
        } ?: throw CredentialException()
    }

    /**
     * Copies the file at path into a new MediaStore record and deletes the source whether the copy
     * succeeds or fails. A name without an image or video type is deleted and skipped.
     * FileNotFoundException is logged and swallowed; any other exception is rethrown after the
     * source is deleted.
     */
    suspend fun insertFile(path: String) {
        val inputFile = File(path)
        try {
            val fileName = path.substringAfterLast("/")
            val mimeType = getMimeType(fileName)

            if (mimeType.isNullOrBlank()) {
                Logger.e(TAG, "Invalid file")
                inputFile.delete()
                return
            }
            FileInputStream(inputFile).use { input ->
                val buf = ByteArray(input.available())
                var bytesRead: Int

                val fileUri = Uri.fromFile(inputFile)
                val values = createContentValues(fileName, mimeType, fileUri)
                val collection = getCollection(mimeType)

                val journeyUri = context.contentResolver.insert(collection, values)
                journeyUri?.let {
                    Logger.d(TAG, "insertFile: " + it.path)
                    // If opening throws FileNotFoundException, the record just inserted is deleted
                    // before rethrowing, so no empty pending entry is left.
                    val output: OutputStream = try {
                        context.contentResolver.openOutputStream(journeyUri)
                            ?: throw IOException("Failed to get output stream")
                    } catch (ex: FileNotFoundException) {
                        context.contentResolver.delete(journeyUri, null, null)
                        throw ex
                    }
                    BufferedOutputStream(output).use { out ->
                        while (input.read(buf).also { read -> bytesRead = read } > 0) {
                            out.write(buf, 0, bytesRead)
                        }
                        out.flush()
                    }
                    Logger.d(TAG, "insertFile saved physically")
                    // Publishes the record and removes the source file only after the buffered
                    // stream has been flushed and closed.
                    updateMediaItem(values, mimeType, it, inputFile)
                } ?: throw IOException("Failed to create new MediaStore record")
            }
        } catch (ex: FileNotFoundException) {
            Logger.e(TAG, ex.message ?: "")
            inputFile.delete()
        } catch (ex: Exception) {
            Logger.e(TAG, ex.message ?: "")
            inputFile.delete()
            throw ex
        }
    }

    /**
     * Names that are not in newMediaNames are ignored.
     */
    fun markAsNotNew(fileName: String) {
        println("TESTER $fileName, $newMediaNames")

        if (newMediaNames.contains(fileName)) {
            newMediaNames.remove(fileName)
        }
    }

    /**
     * Both queries run on dispatcher. sortedByDescending is stable, so the second sort decides the
     * order: highest id first, with dateAdded only ordering equal ids, and images and videos
     * interleaved.
     */
    suspend fun queryMediaFiles(): List<MediaFile> = withContext(dispatcher) {
        (fetchImages() + fetchVideos())
            .sortedByDescending { it.dateAdded }
            .sortedByDescending { it.id }
    }

    /**
     * Caches the fetched list, then posts its count and summed fileSize, with missing sizes
     * counted as 0 and a null list posting 0 for both; finally it updates the expiry delta.
     */
    fun updateCloudFileStatus() {
        CoroutineScope(Dispatchers.IO + fetchExceptionHandler).launch {
            _latestFilesData = fetchRemoteFilesInfo()
            _cloudFileCount.postValue(_latestFilesData?.content?.size ?: 0)
            _cloudFileDataSize.postValue(_latestFilesData?.content?.sumOf { it.fileSize ?: 0 } ?: 0)
            updateSoonToExpireFiles()
        }
    }

    /**
     * Deletes every file in the cached list, or nothing if updateCloudFileStatus has not yet
     * succeeded.
     */
    fun deleteRemoteFiles() {
        val fileNames = _latestFilesData?.content?.map { it.fileName!! } ?: emptyList()
        deleteRemoteFiles(fileNames)
    }

    companion object {
        val TAG = "MediaRepository"
    }
}
