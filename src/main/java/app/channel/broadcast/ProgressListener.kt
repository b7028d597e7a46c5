/*
 * Progress callback; as a TypingHandler, implementers must also handle onResult with a
 * FileMessage.
 */
package app.channel.broadcast

interface ProgressListener : TypingHandler {
    fun onProgressUpdated(uploadLenght: Int, totalLength: Int, fileIndex: Int, requestKey: String?)
}
