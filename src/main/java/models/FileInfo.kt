package models

import android.net.Uri
import voice.VoiceDuration
import java.io.File

/**
 * A file the chat UI kit sends as a file message: where it lies ([path], [uri]), its [size] in KiB,
 * [mimeType] and [fileName], the picture's [width] and [height] (0 for other files), an optional
 * [thumbnailPath], the channel's [cacheDir] copies go to, and for a voice message its [voiceDuration].
 */
class FileInfo(
    val path: String,
    val size: Int,
    val mimeType: String,
    val fileName: String,
    val uri: Uri,
    val width: Int,
    val height: Int,
    val thumbnailPath: String?,
    val cacheDir: File,
    val voiceDuration: VoiceDuration?,
)
