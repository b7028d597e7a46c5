/*
 * Reports a false result, together with the held exception, to one boolean result handler when
 * invoked.
 */
package app.channel2

import app.channel.broadcast.BooleanResultHandler
import error.SendbirdException
import kotlin.jvm.internal.Lambda

class CacheFlagInvoker(
    private val handler: SendbirdException?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        return (o as BooleanResultHandler).onResult(false, handler)
    }
}
