/*
 * Log levels ranked by severity; NONE's Int.MAX_VALUE ranks above every real level.
 */
package chat.init

public enum class LogLevel(internal val order: Int) {
    VERBOSE(2),

    DEBUG(3),

    INFO(4),

    WARN(5),

    ERROR(6),

    NONE(Int.MAX_VALUE)
}
