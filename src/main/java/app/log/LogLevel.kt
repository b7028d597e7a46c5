/*
 * Ranks log severities by order, from INTERNAL at 0 up to NONE at Int.MAX_VALUE, so that a NONE
 * threshold passes no level, and maps each one to an ExternalLogLevel.
 */
package app.log

import chat.init.ExternalLogLevel

enum class LogLevel(internal val order: Int) {
  INTERNAL(0),
  DEV(1),
  VERBOSE(2),
  DEBUG(3),
  INFO(4),
  WARN(5),
  ERROR(6),
  NONE(Int.MAX_VALUE);

  fun toExternalLevel(): ExternalLogLevel {
    return when (this) {
      // The three lowest levels all become VERBOSE, so that difference is lost outside.
      INTERNAL, VERBOSE, DEV -> ExternalLogLevel.VERBOSE
      DEBUG -> ExternalLogLevel.DEBUG
      INFO -> ExternalLogLevel.INFO
      WARN -> ExternalLogLevel.WARN
      ERROR -> ExternalLogLevel.ERROR
      NONE -> ExternalLogLevel.NONE
    }
  }

  companion object
}
