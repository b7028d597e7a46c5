/*
 * Stores every received message in memory so tests can inspect what was logged.
 */
package eu.normelio.module.log.impl.outputters

import eu.normelio.module.log.impl.LogBackendProcessor

class TestLogOutputCatcher : LogBackendProcessor.LogOutputter
{
    private val messageList = mutableListOf<LogBackendProcessor.LogOutputter.LogMessage>()

    override fun log(logMessage: LogBackendProcessor.LogOutputter.LogMessage)
    {
        messageList.add(logMessage)
    }

    // Returns the live mutable list, so later messages show up in it and callers can change it.
    fun getMessages() = messageList
}
