/*
 * Receives the reply for one template key and hands the outcome to a thread waiting on the latch.
 * Any error goes into errorRef, and a parsed template goes into result. The latch is counted down
 * once on every path.
 */
package app.auth

import app.channel.broadcast.ResultValueHandler
import app.log.Logger
import app.notification.TemplateResponseParser
import analytics.TaggedHolder
import error.SendbirdException
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

internal class TemplateResponseCallback(
    private val errorRef: Ref.ObjectRef<SendbirdException?>,
    private val latch: CountDownLatch,
    private val key: String,
    private val result: AtomicReference<TemplateResponseParser?>
) : ResultValueHandler {

    override fun onResult(rawValue: TaggedHolder?, error: SendbirdException?) {
        // This is stored first, so a null payload still passes on the incoming error, which may
        // itself be null.
        errorRef.element = error
        if (rawValue == null) {
            latch.countDown()
            return
        }
        try {
            Logger.debug("++ request response template key=$key : ${rawValue.payload}")
            // The payload is turned into a string before parsing, so any parse error lands in the
            // catch below.
            val parsed = TemplateResponseParser.parseTemplate(rawValue.payload.toString())
            result.set(parsed)
        } catch (throwable: Throwable) {
            // A parse failure replaces any incoming error and wraps the cause with code 0.
            errorRef.element = SendbirdException(
                0,
                "notification template response data is not valid",
                throwable
            )
        } finally {
            latch.countDown()
        }
    }
}
