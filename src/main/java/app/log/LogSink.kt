/*
 * Receives each line from Logger2.dispatch along with its level and tag, with the caller prefix
 * already added.
 */
package app.log

fun interface LogSink {
  fun write(level: LogLevel, tag: String, message: String): Int
}
