/*
 * Builds a multipart/form-data upload body from parts matched by index (one header set and one
 * RequestBody each) and reports progress while it writes. contentLength() adds up the exact bytes
 * of all framing, headers and bodies, and saves the total in the contentLength field. writeTo
 * sends every byte through ProgressForwardingSink, which adds to bytesWritten and passes that
 * saved total to the listener. The listener only sees a real total if contentLength() ran before
 * writeTo. bodies must have at least as many entries as parts.
 */
package api

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import java.io.IOException
import java.nio.charset.Charset
import java.util.UUID

class MultipartRequestBody(parts: ArrayList<Headers>, bodies: ArrayList<RequestBody>, val name: String, val listener: UploadProgressListener?) : RequestBody() {
    companion object {
        private val MULTIPART_FORM_DATA = "multipart/form-data".toMediaType()
        val COLON_SPACE = byteArrayOf(':'.code.toByte(), ' '.code.toByte())
        val CRLF = byteArrayOf('\r'.code.toByte(), '\n'.code.toByte())
        private val DASHDASH = byteArrayOf('-'.code.toByte(), '-'.code.toByte())
    }

    /**
     * Each instance gets its own boundary, and contentType embeds these same bytes, so the header
     * and the written delimiters always agree.
     */
    private val boundary: ByteString = UUID.randomUUID().toString().encodeUtf8()
    /**
     * toList copies the caller's lists, so changing them after construction does not change what
     * is written.
     */
    private val parts: List<Headers> = parts.toList()
    private val bodies: List<RequestBody> = bodies.toList()
    /**
     * Stays 0 until contentLength() finishes, and is not updated when that method returns -1
     * early.
     */
    var contentLength: Long = 0
    var bytesWritten: Long = 0

    private val contentType = "$MULTIPART_FORM_DATA; boundary=${boundary.utf8()}".toMediaType()

    override fun contentType(): MediaType {
        return contentType
    }

    override fun contentLength(): Long {
        var result = 0L
        for (i in parts.indices) {
            val part = parts[i]
            val body = bodies[i]

            val bodyContentLength = body.contentLength()
            // A single body of unknown length makes the whole length unknown, so the loop stops
            // here.
            if (bodyContentLength == -1L) return -1

            // Opening delimiter of a part, "--" plus boundary plus CRLF, which matches what
            // writeTo writes first.
            result += DASHDASH.size + boundary.size + CRLF.size

            val charset = Charset.forName("UTF-8")
            for (i in 0 until part.size) {
                result += part.name(i).toByteArray(charset).size + COLON_SPACE.size +
                        part.value(i).toByteArray(charset).size + CRLF.size
            }

            val contentType: MediaType? = body.contentType()
            if (contentType != null) {
                result += "Content-Type: ".toByteArray(charset).size +
                        contentType.toString().toByteArray(charset).size + CRLF.size
            }

            // Mirrors writeTo's Content-Length line, the blank line, the body and its trailing
            // CRLF; for a 5-byte body this adds 16 + 1 + 2 + 2 + 5 + 2 = 28.
            result += "Content-Length: ".toByteArray(charset).size +
                    bodyContentLength.toString().toByteArray(charset).size + CRLF.size +
                    (CRLF.size + bodyContentLength + CRLF.size)
        }

        // Closing delimiter "--boundary--" plus CRLF; with the 36-character UUID boundary that is
        // 2 + 36 + 2 + 2 = 42 bytes.
        result += DASHDASH.size + boundary.size + DASHDASH.size + CRLF.size
        this.contentLength = result

        return result
    }

    @Throws(IOException::class)
    override fun writeTo(gbsink: BufferedSink) {
        // Reset so that writing the body again counts from zero instead of adding to the earlier
        // run.
        bytesWritten = 0
        // The buffer sits in front of the counting sink, so progress is reported as buffered
        // chunks pass through it, not once per write call.
        val sink = ProgressForwardingSink(gbsink, this).buffer()
        for (index in parts.indices) {
            val part = parts[index]
            val body = bodies[index]
            sink.write(DASHDASH)
            sink.write(boundary)
            sink.write(CRLF)

            val headers = part
            for (i in 0 until headers.size) {
                sink.writeUtf8(headers.name(i)).write(COLON_SPACE)
                    .writeUtf8(headers.value(i)).write(CRLF)
            }

            val contentType: MediaType? = body.contentType()
            if (contentType != null) {
                sink.writeUtf8("Content-Type: ").writeUtf8(contentType.toString()).write(CRLF)
            }

            val contentLength: Long = body.contentLength()
            if (contentLength != -1L) {
                sink.writeUtf8("Content-Length: ").writeUtf8(contentLength.toString()).write(CRLF)
            }

            // The empty line separates the part headers from the body bytes.
            sink.write(CRLF)

            body.writeTo(sink)
            sink.write(CRLF)
        }

        sink.write(DASHDASH)
        sink.write(boundary)
        sink.write(DASHDASH)
        sink.write(CRLF)

        // Without the flush, the last buffered bytes would never reach gbsink or be counted.
        sink.flush()
    }
}
