package vehicle.key

/** Warning-level message through [Logger2.log]. */
fun Logger2.w(tag: String = "PhoneAsKeyLogger", message: () -> String) = log(tag, Logger2.LogLevel.WARN, message)

/** Debug-level message through [Logger2.log]. */
fun Logger2.debug(tag: String = "PhoneAsKeyLogger", message: () -> String) = log(tag, Logger2.LogLevel.DEBUG, message)
