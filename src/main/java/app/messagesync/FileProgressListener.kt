/*
 * Forwards upload progress to a TypingHandler, narrowing the Long counts with toInt, which wraps
 * past Int.MAX_VALUE: 3,000,000,000 becomes -1,294,967,296.
 */
package app.messagesync

import api.UploadProgressListener
import app.channel.broadcast.ProgressListener
import app.channel.broadcast.RangeChangeListener
import app.channel.broadcast.TypingHandler

class FileProgressListener(val owner: FileUploadManager, val handler: TypingHandler):
    api.UploadProgressListener {

    override fun onProgress(name: String, sent: Long, total: Long, remaining: Long) {
        val sentI = sent.toInt();
        val totalI = total.toInt();
        val remainingI = remaining.toInt();
        // RangeChangeListener is checked first, so a handler implementing both gets only
        // onRangeChanged. The name reaches only ProgressListener, and other handlers get nothing.
        if (handler is RangeChangeListener) {
            handler.onRangeChanged(sentI, totalI, remainingI);
        } else if (handler is ProgressListener) {
            handler.onProgressUpdated(sentI, totalI, remainingI, name);
        }
    }
}
