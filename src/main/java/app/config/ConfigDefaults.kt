package app.config

import flags.FlagRegistry

/**
 * The analytics library's flag table as delivered to this device (flags.FlagRegistry), read
 * before one of its flags is taken.
 */
object ConfigDefaults {
    val all: Map<String, Any>
        get() = FlagRegistry.entries
}
