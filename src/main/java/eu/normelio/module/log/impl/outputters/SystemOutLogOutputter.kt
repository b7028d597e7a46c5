/*
 * Prints the complete message to standard output, then the attached exception's stack trace, if
 * any, to standard error.
 */
package eu.normelio.module.log.impl.outputters

import eu.normelio.module.log.impl.LogBackendProcessor

class SystemOutLogOutputter : LogBackendProcessor.LogOutputter
{
    override fun log(logMessage: LogBackendProcessor.LogOutputter.LogMessage)
    {
            val outputMessage = logMessage.completeMessage
            println(outputMessage)
        logMessage.exception?.printStackTrace()
    }
}
