/*
 * Counts the bytes that pass to the delegate sink and reports each chunk to the owning
 * MultipartRequestBody's listener.
 */
package api

import java.io.IOException
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink

class ProgressForwardingSink(delegate: BufferedSink, private val body: MultipartRequestBody) : ForwardingSink(delegate) {
    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        // This count runs after super.write, so a failed write adds nothing.
        body.bytesWritten += byteCount
        // Arguments in order: this chunk's size, the running total, and the total saved by the
        // last contentLength() call.
        body.listener?.onProgress(body.name, byteCount, body.bytesWritten, body.contentLength)
    }
}
