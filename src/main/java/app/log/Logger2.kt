/*
 * Turns leveled log calls into lines and writes every line to each registered sink. Entry points
 * format with String.format only when arguments are present, then call dispatch. Dispatch checks
 * the level again and, since includeCaller is true, prefixes each message with a timestamp and the
 * calling class, method and line, all read from the current stack. The sink list starts with a
 * single ResultsAdapter, and minLevel starts at WARN, so debug, info and lower calls are dropped
 * until it is lowered.
 */
package app.log

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale

object Logger2 {
  val sinks = mutableListOf<LogSink>()

  var minLevel: LogLevel = LogLevel.WARN
  val defaultTag = LogTag.DEFAULT

  /**
   * SimpleDateFormat is not thread-safe, which is why dispatch formats inside
   * synchronized(timeFormat).
   */
  val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
  val ignoredClassNames =
    setOf<String>(Logger2::class.java.name)
  val includeCaller = true

  init {
    sinks.add(ResultsAdapter())
  }

  /**
   * Compares order values: with minLevel WARN (5), INFO (4) is off and ERROR (6) is on.
   */
  fun isEnabled(level: LogLevel) = level.order >= minLevel.order

  fun vdev(tag: String, format: String, vararg args: Any?) {
    if (!isEnabled(LogLevel.DEV)) {
      return
    }
    // Skipping format when there are no args keeps a literal % in the text from being parsed as a
    // format spec.
    val formatted = if (args.isNotEmpty()) {
      format.format(*args)
    } else {
      format
    }
    dispatch(LogLevel.DEV, tag, formatted)
  }

  fun dev(format: String, vararg args: Any?) = vdev(defaultTag.tag, format, *args)
  fun devWithTag(tag: LogTag, format: String, vararg args: Any?) =
    vdev(tag.tag, format, *args)

  fun verbose(format: String, vararg args: Any?) {
    if (isEnabled(LogLevel.VERBOSE)) {
      dispatch(
        LogLevel.VERBOSE,
        defaultTag.tag,
        if (args.isNotEmpty()) {
          format.format(*args)
        } else {
          format
        },
      )
    }
  }

  private fun vdebug(tag: String, message: String?) {
    if (isEnabled(LogLevel.DEBUG)) {
      dispatch(LogLevel.DEBUG, tag, message)
    }
  }

  fun debug(message: String?) = vdebug(defaultTag.tag, message)
  fun debugWithTag(tag: LogTag, message: String?) = vdebug(tag.tag, message)

  fun info(message: String?, vararg args: Any?) {
    if (isEnabled(LogLevel.INFO)) {
      dispatch(
        LogLevel.INFO,
        defaultTag.tag,
        if (args.isNotEmpty()) {
          // A null message stays null even when args are given, because of the safe call.
          message?.format(*args)
        } else {
          message
        },
      )
    }
  }

  private fun vinfo(tag: String, message: String?) {
    if (isEnabled(LogLevel.INFO)) {
      dispatch(LogLevel.INFO, tag, message)
    }
  }

  fun infoWithTag(tag: LogTag, message: String?) = vinfo(tag.tag, message)

  /**
   * Error, warn and the other direct dispatch callers skip a local check and rely on the isEnabled
   * test inside dispatch.
   */
  fun error(message: String?) = dispatch(LogLevel.ERROR, defaultTag.tag, message)

  /**
   * A null exception yields an empty string, which is still logged, with only the caller prefix.
   */
  fun stackTraceOf(exception: Throwable?) = exception?.let { Log.getStackTraceString(it) } ?: ""
  fun debugException(exception: Throwable?) {
    vdebug(defaultTag.tag, stackTraceOf(exception))
  }

  fun logException(exception: Throwable?) {
    dispatch(LogLevel.ERROR, defaultTag.tag, stackTraceOf(exception))
  }

  fun d(message: String?) = debug(message)
  fun w(message: String?) = warn(message)
  fun e(message: String?) = error(message)
  fun e(exception: Throwable?) = logException(exception)
  fun trace(message: String) = verbose(message)

  fun devException(exception: Throwable?) {
    if (isEnabled(LogLevel.DEV)) {
      vdev(defaultTag.tag, stackTraceOf(exception))
    }
  }

  fun devExceptionWithTag(
    tag: LogTag,
    exception: Throwable?,
  ) = dispatch(LogLevel.DEV, tag.tag, stackTraceOf(exception))

  /**
   * The first argument fills the single %s, and String.format ignores any further arguments.
   */
  fun warnCaches(vararg args: Any?) {
    if (isEnabled(LogLevel.WARN)) {
      dispatch(
        LogLevel.WARN,
        defaultTag.tag,
        String.format("++ Changing to useLocalCache=false mode from exception:\n%s", *args),
      )
    }
  }

  fun warnex(exception: Exception?) = dispatch(LogLevel.WARN, defaultTag.tag, stackTraceOf(exception))
  fun warn(message: String?) = dispatch(LogLevel.WARN, defaultTag.tag, message)
  fun warnWithTag(tag: LogTag, message: String?) = dispatch(LogLevel.WARN, tag.tag, message)

  /**
   * Of the enabled pairs, only the one with the lowest order is logged. For example, with minLevel
   * DEBUG and pairs VERBOSE a, DEBUG b, WARN c, only b is written; if no pair is enabled, nothing
   * is.
   */
  fun logLowestLevel(tag: LogTag, vararg messages: Pair<LogLevel, String>) {
    val lowestMessage = messages
      .filter { isEnabled(it.first) }
      .minByOrNull { it.first.order }
    lowestMessage?.let { dispatch(it.first, tag.tag, it.second) }
  }

  fun dispatch(
    level: LogLevel,
    tag: String,
    message: String?,
  ) {
    if (!isEnabled(level)) {
      return
    }
    sinks.forEach { sink ->
      var prefix = ""
      // A null message becomes an empty string before the prefix is added.
      var fullMessage = message.orEmpty()
      if (includeCaller) {
        // The prefix is rebuilt for each sink, so timestamps can differ slightly between sinks.
        val evaluator = buildString {
          val selfName = Logger2::class.java.name
          var hasSeenSelf = false
          // The caller is the first frame after the logger's own frames that is neither the logger nor ignored.
          val element = Thread.currentThread().stackTrace.firstOrNull {
            val className = it.className
            if (className.equals(selfName, true)) {
              hasSeenSelf = true
            }
            // The startsWith test also skips nested and lambda classes of the logger, whose names
            // begin with its own name.
            hasSeenSelf && !className.startsWith(selfName) && !ignoredClassNames.contains(className)
          }

          element?.let {
            // Only the part after the last dot is kept, so app.x.Foo becomes Foo.
            val fullClassName = it.className.split(".").toTypedArray()
            val methodName = it.methodName
            val lineNumber = it.lineNumber
            append("[")
              .append(synchronized(timeFormat) { timeFormat.format(System.currentTimeMillis()) })
              .append(' ')
              .append(fullClassName[fullClassName.size - 1])
              .append(':')
              .append(methodName)
              .append("():")
              .append(lineNumber)
              .append(']')
          }
        }
        // When no caller frame is found, the prefix stays empty but the message still gains a
        // leading space.
        if (evaluator.isNotEmpty()) {
          prefix = evaluator
        }
        fullMessage = "$prefix $fullMessage"
      }
      sink.write(level, tag, fullMessage)
    }
  }
}

/** Logs [message] at debug level under the default tag. */
fun debugMessage(message: String?) = Logger2.debug(message)

/** Logs this exception's stack trace at debug level under the default tag. */
fun Throwable.debugException() = Logger2.debugException(this)
