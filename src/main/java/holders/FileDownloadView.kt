package holders

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import downloads.FileDownloadManager

/**
 * A file of a message that is fetched on a tap: [fileInfo] names where it comes from and where it
 * goes; the listeners hear of the progress and of the finished file.
 */
open class FileDownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The file's source [url], its destination [path] and its [size] in bytes. */
    class FileInfo(val url: String, val path: String, val size: Long)

    var fileInfo: FileInfo = FileInfo("", "", 0L)
        set(value) {
            field = value
            FileDownloadManager.register(value.path, value.url)
        }

    var onUpdateListener: FileDownloadManager.OnUpdateListener? = null
    var onProgressUpdateListener: FileDownloadManager.OnProgressUpdateListener? = null
}
