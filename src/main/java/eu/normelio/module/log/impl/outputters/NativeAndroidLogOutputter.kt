/*
 * Writes each message to Android's Log using its tagString as the tag and the bare message rather
 * than completeMessage, passing any exception so Log appends its stack trace.
 */
package eu.normelio.module.log.impl.outputters

import android.util.Log
import eu.normelio.module.log.api.Tags
import eu.normelio.module.log.impl.LogBackendProcessor

class NativeAndroidLogOutputter : LogBackendProcessor.LogOutputter
{
    override fun log(logMessage: LogBackendProcessor.LogOutputter.LogMessage)
    {
            // Level tags other than these four produce no output.
            when(logMessage.level)
            {
                Tags.DEBUG -> Log.d(logMessage.tagString, logMessage.message, logMessage.exception)
                Tags.WARN -> Log.w(logMessage.tagString, logMessage.message, logMessage.exception)
                Tags.INFO -> Log.i(logMessage.tagString, logMessage.message, logMessage.exception)
                Tags.ERROR -> Log.e(logMessage.tagString, logMessage.message, logMessage.exception)
            }
    }
}
