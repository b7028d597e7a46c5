/*
 * Callback receiving a nullable FileMessage and an exception; ProgressListener and
 * RangeChangeListener extend it.
 */
package app.channel.broadcast

import error.SendbirdException
import message.FileMessage

interface TypingHandler {
    fun onResult(result: FileMessage?, e: SendbirdException?)
}
