/*
 * Callback for upload progress, called by ProgressForwardingSink after each chunk it forwards.
 */
package api

interface UploadProgressListener {
    fun onProgress(name: String, bytesWritten: Long, bytesTotal: Long, bodyTotal: Long)
}
