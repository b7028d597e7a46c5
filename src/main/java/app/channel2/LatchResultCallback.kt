/*
 * Turns the asynchronous file-message result into a synchronous one by storing the pair in a
 * shared reference, then releasing a latch.
 */
package app.channel2

import app.channel.broadcast.TypingHandler
import error.SendbirdException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import message.FileMessage

internal class LatchResultCallback constructor(private val result: Ref.ObjectRef<Pair<FileMessage?, SendbirdException?>>, private val latch: CountDownLatch) : TypingHandler {

    override fun onResult(message: FileMessage?, error: SendbirdException?) {
        // The result is stored before countDown, so a thread released from await reads a filled
        // reference.
        result.element = Pair(message, error)
        latch.countDown()
    }

}
