/*
 * Receives the application theme settings reply and hands the outcome to a thread waiting on the
 * latch. Any error goes into errorRef, and parsed settings go into resultRef. The latch is counted
 * down once on every path.
 */
package app.auth

import app.channel.broadcast.ChannelRefHandler
import app.channel2.JsonPayloadWrapper
import app.log.Logger
import app.notification.ChannelSettingsParser
import error.SendbirdException
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

internal class ThemeSettingsCallback(
    private val errorRef: Ref.ObjectRef<SendbirdException?>,
    private val latch: CountDownLatch,
    private val resultRef: AtomicReference<ChannelSettingsParser?>
) : ChannelRefHandler {
    override fun onResult(rawValue: JsonPayloadWrapper?, error: SendbirdException?) {
        errorRef.element = error
        // With no payload, only the incoming error, possibly null, is left for the waiter.
        if (rawValue == null) {
            latch.countDown()
            return
        }
        try {
            Logger.debug("++ request response Application theme settings : ${rawValue.toJsonString()}")
            val parsed = ChannelSettingsParser.parseSettings(rawValue.toJsonString())
            resultRef.set(parsed)
        } catch (throwable: Throwable) {
            // A parse failure replaces any incoming error and wraps the cause with code 0.
            errorRef.element = SendbirdException(
                0,
                "notification channel settings response data is not valid",
                throwable
            )
        } finally {
            // Counting down in finally releases the waiter whether parsing succeeds or throws.
            latch.countDown()
        }
    }
}
