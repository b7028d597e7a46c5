/*
 * Holds received log messages in memory and later replays them, in arrival order, into another
 * outputter.
 */
package eu.normelio.module.log.impl.outputters

import eu.normelio.module.log.impl.LogBackendProcessor

class LogBuffer : LogBackendProcessor.LogOutputter{

    private var messages: MutableList<LogBackendProcessor.LogOutputter.LogMessage> = mutableListOf()
    override fun log(logMessage: LogBackendProcessor.LogOutputter.LogMessage) {
        messages.add(logMessage)
    }

    /**
     * The buffer is not cleared, so calling this again resends every stored message.
     */
    fun sendMessages(outputter: LogBackendProcessor.LogOutputter)
    {
        messages.forEach { outputter.log(it) }
    }
}
