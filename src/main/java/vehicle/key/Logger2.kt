/*
 * Logging interface that takes its message as a lambda, with a debug level and a fixed tag by
 * default.
 */
package vehicle.key

interface Logger2 {
    enum class LogLevel {
        ERROR, WARN, INFO, DEBUG
    }

    fun log(tag: String = "PhoneAsKeyLogger", level: LogLevel = LogLevel.DEBUG, message: () -> String)
}
