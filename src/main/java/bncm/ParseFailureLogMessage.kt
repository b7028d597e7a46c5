/*
 * Builds, only when invoked, a log line from an IndexOutOfBoundsException, such as parseResponse
 * throws on a frame shorter than 14 bytes.
 */
package bncm

class ParseFailureLogMessage(private val exception: IndexOutOfBoundsException) : () -> String {
    override fun invoke(): String = "Failed to parse response from BNCM due to: ${exception.localizedMessage}"
}
