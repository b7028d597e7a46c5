/*
 * Runs one of two jobs chosen by kind. Kind 0 parses a JSON string into a result through a stream
 * parser, with the second argument as cache key. Any other kind runs the worker's message sync. It
 * reports a caught failure to an optional observer, and returns Unit when the job finished or
 * reported and null otherwise.
 */
package app.task

import app.dispatch.CallbackDispatcher
import app.io.ByteStreams
import app.log.Logger2
import app.messagesync.Futures3
import app.messagesync.Futures3.MessageRepositoryObserver
import app.parser.ParserConstants
import app.parser.StreamParser
import util.executor.AnchorPoint
import error.SendbirdException
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.util.concurrent.Callable
import kotlin.Unit

/**
 * owner and argument are cast according to kind inside call.
 */
class ResultTask(@JvmField val kind: Int, owner: Any?, @JvmField val argument: Any?) : Callable<Any?> {

    @JvmField
    val owner: Any? = owner

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val json = owner as String
                val cacheKey = argument as String

                // json is encoded with the platform default charset, so the bytes of non-ASCII
                // text depend on the device setting.
                val payload = ByteStreams.buffer(
                    ByteStreams.source(ByteArrayInputStream(json.toByteArray(Charset.defaultCharset())))
                )
                val metaAccessQuery = ParserConstants.names
                // The string is wrapped as a buffered byte source, then handed to StreamParser.
                return ResultFactory.fromReader(StreamParser(payload), cacheKey, true)
            }

            else -> {
                val worker = owner as Futures3
                val handler = argument as MessageRepositoryObserver?
                try {
                    // When messageSync is null nothing runs and the call falls through to return
                    // null.
                    worker.messageSync?.let {
                        it.run3(CallbackDispatcher(handler, 23))
                        return Unit
                    }
                } catch (e: SendbirdException) {
                    Logger2.devException(e)
                    // With no handler the error is only logged, and the call returns null.
                    if (handler != null) {
                        handler.onSyncResult(AnchorPoint.ErrorResult(e))
                        return Unit
                    }
                }
            }
        }
        return null
    }

}
