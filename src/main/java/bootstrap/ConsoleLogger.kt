/*
 * Implements AppLogger by printing each message to standard output, with no level prefix or
 * filtering.
 */
package bootstrap

import app.core.AppLogger
import app.core.ErrorReport

class ConsoleLogger : AppLogger {
    override fun warn(message: String) {
        println(message)
    }

    /**
     * A null report is printed as the text null.
     */
    override fun addHandler(report: ErrorReport?) {
        println(report)
    }

    override fun debug(message: String) {
        println(message)
    }

    override fun error(message: String) {
        println(message)
    }

    override fun info(message: String) {
        println(message)
    }
}
