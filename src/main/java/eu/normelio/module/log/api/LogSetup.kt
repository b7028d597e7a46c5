/*
 * Configures the shared backend by casting LOG_INSTANCE to LogBackendProcessor and changing its
 * outputters or its test debug resolver. useLynkLogger and useBuffer only add, so they stack with
 * any outputters already present.
 */
package eu.normelio.module.log.api

import eu.normelio.module.log.LOG_INSTANCE
import eu.normelio.module.log.impl.LogBackendProcessor
import eu.normelio.module.log.impl.outputters.LogBuffer
import eu.normelio.module.log.impl.outputters.LynkLogOutputter
import eu.normelio.module.log.impl.outputters.SystemOutLogOutputter
import eu.normelio.module.log.impl.outputters.TestLogOutputCatcher

object LogSetup {

    fun setTestDebugEnabledResolver(resolver: () -> Boolean) {
        (LOG_INSTANCE as LogBackendProcessor).testDebugEnabledResolver = resolver
    }

    fun useLynkLogger() {
        (LOG_INSTANCE as LogBackendProcessor).add(LynkLogOutputter())
    }

    fun useBuffer() {
        (LOG_INSTANCE as LogBackendProcessor).add(LogBuffer())
    }

    fun useSystemOut() {
        val processor = LOG_INSTANCE as LogBackendProcessor
        // clearOutputters runs before the add, unlike in useLynkLogger and useBuffer.
        processor.clearOutputters()
        processor.add(SystemOutLogOutputter())
    }

    /**
     * Returns the catcher so a test can inspect it; like useSystemOut, it calls clearOutputters
     * before adding.
     */
    fun useTestCatcher(): TestLogOutputCatcher {
        val catcher = TestLogOutputCatcher()
        val processor = LOG_INSTANCE as LogBackendProcessor
        processor.clearOutputters()
        processor.add(catcher)
        return catcher
    }
}
