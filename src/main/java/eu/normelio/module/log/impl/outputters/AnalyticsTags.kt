/*
 * Declares the analytics log tags whose names LynkLogOutputter maps to specific exception types
 * when it builds error reports for error-level messages.
 */
package eu.normelio.module.log.impl.outputters

import eu.normelio.module.log.api.logTag

object AnalyticsTags {
    val myCarOperation = logTag("MYCAR.OPERATION")
    val myCarNoCarsFound = logTag("MYCAR.NO_CARS_FOUND")
    val myCarPakFailedSetup = logTag("MYCAR.PAK_SETUP_FAILED")
    val myCarShortcutsTransactionRetryExhausted = logTag("MYCAR.SHORTCUTS_RETRY_EXHAUSTED")
    val myCarShortcutsTransactionSuccessAfterRetry = logTag("MYCAR.SHORTCUTS_SUCCESS_AFTER_RETRY")
}
