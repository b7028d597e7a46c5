/*
 * Forwards log messages that carry a cloud tag to the app's logging delegate, choosing the
 * delegate method by level. A message that carries its own exception, or that is marked
 * error-level, also becomes a CevtErrorReport passed to the delegate's addHandler. Error-level
 * messages without an exception get one resolved from their tags through the companion map, with a
 * generic exception as the fallback. The delegate is looked up lazily, on the first logged
 * message.
 */
package eu.normelio.module.log.impl.outputters

import app.core.AppBootstrap
import app.core.CevtErrorReport
import eu.normelio.module.cevtconnectivity.util.cevtDebugLoggingAllowed
import eu.normelio.module.log.api.Tag
import eu.normelio.module.log.api.Tags
import eu.normelio.module.log.api.logTag
import eu.normelio.module.log.impl.LogBackendProcessor
import eu.normelio.module.log.impl.outputters.crashlyticscustomexceptions.GenericCevtCrashlyticsException
import eu.normelio.module.log.impl.outputters.crashlyticscustomexceptions.MyCarNoCarsException
import eu.normelio.module.log.impl.outputters.crashlyticscustomexceptions.MyCarOperationException
import eu.normelio.module.log.impl.outputters.crashlyticscustomexceptions.MyCarPakFailedSetupException
import eu.normelio.module.log.impl.outputters.crashlyticscustomexceptions.MyCarShortcutsTransactionRetryExhausted
import eu.normelio.module.log.impl.outputters.crashlyticscustomexceptions.MyCarShortcutsTransactionSuccessAfterRetry
import eu.normelio.module.log.logDebug

class LynkLogOutputter : LogBackendProcessor.LogOutputter {
    /**
     * Resolved on first use rather than at construction, so the outputter can exist before
     * AppBootstrap.logger is set; if the logger is still null at that first use, log throws.
     */
    private val lynkDelegate by lazy {
        AppBootstrap.logger
            ?: throw IllegalStateException("CevtLibrary requires CevtLoggingDelegate. Set with CevtLibrary.setLoggingDelegate(delegate).")
    }

    /**
     * Integer level stored in the report, for example WARN gives 2; any unlisted tag falls back to
     * 0, the same as DEBUG.
     */
    private fun Tag.toInt() = when (this) {
        Tags.DEBUG -> 0
        Tags.INFO -> 1
        Tags.WARN -> 2
        Tags.ERROR -> 3
        else -> 0
    }

    override fun log(logMessage: LogBackendProcessor.LogOutputter.LogMessage) {
        // Messages without a cloud tag are neither logged nor reported.
        if (logMessage.cloudTag == null) return

        // This when has no else branch, so other level tags reach no delegate method but can still
        // produce a report below.
        when (logMessage.level) {
            Tags.DEBUG -> lynkDelegate.debug(logMessage.completeMessage)
            Tags.INFO -> lynkDelegate.info(logMessage.completeMessage)
            Tags.WARN -> lynkDelegate.warn(logMessage.completeMessage)
            Tags.ERROR -> lynkDelegate.error(logMessage.completeMessage)
        }

        // The message's own exception takes precedence; errorLevel is checked only when there is
        // none.
        val exception = if (logMessage.exception != null) logMessage.exception
        else if (logMessage.errorLevel) {
            resolveException(logMessage.tagSet)
        } else null

        if (exception != null) {
            // simpleName is null for anonymous classes, so the report name becomes an empty string
            // in that case.
            val report = CevtErrorReport(
                exception::class.simpleName ?: "",
                logMessage.level.toInt(),
                logMessage.completeMessage,
                exception
            )

            if (cevtDebugLoggingAllowed) {
                logMessage.logDebug(logTag) { "Sending errorReport through lynkDelegate ($lynkDelegate). Report: $report" }
            }

            lynkDelegate.addHandler(report)
        }
    }

    /**
     * Takes the first tag, in the set's iteration order, whose name is a map key; a set containing
     * MYCAR.NO_CARS_FOUND yields a new MyCarNoCarsException, and no match yields
     * GenericCevtCrashlyticsException.
     */
    fun resolveException(tagSet: Set<Tag>): Throwable =
            tagSet.firstOrNull { tag -> analyticsLogTagToException.containsKey(tag.name) }
                    ?.let { tag -> analyticsLogTagToException[tag.name]?.let { it() } }
                    ?: GenericCevtCrashlyticsException.create()

    companion object {
        val logTag = logTag("LYNK_LOG_OUTPUTTER")
        // Keyed by tag name strings rather than Tag objects, with factories so each lookup creates
        // a new exception.
        val analyticsLogTagToException: Map<String, () -> Exception> = mapOf(
                AnalyticsTags.myCarOperation.name to { MyCarOperationException.create() },
                AnalyticsTags.myCarNoCarsFound.name to { MyCarNoCarsException.create() },
                AnalyticsTags.myCarPakFailedSetup.name to { MyCarPakFailedSetupException.create() },
                AnalyticsTags.myCarShortcutsTransactionRetryExhausted.name to { MyCarShortcutsTransactionRetryExhausted.create() },
                AnalyticsTags.myCarShortcutsTransactionSuccessAfterRetry.name to { MyCarShortcutsTransactionSuccessAfterRetry.create() }
        )
    }

}
