package eu.normelio.module.log.impl

import classnames.getFullName
import eu.normelio.module.cevtconnectivity.util.cevtDebugLoggingAllowed
import eu.normelio.module.log.api.Tag
import eu.normelio.module.log.api.TagType
import eu.normelio.module.log.api.Tags
import eu.normelio.module.log.impl.outputters.LogBuffer
import eu.normelio.module.log.impl.outputters.NativeAndroidLogOutputter
import java.util.concurrent.ConcurrentHashMap

class LogBackendProcessor : LogBackend {
    private val outputters = ArrayList<LogOutputter>()

    // Cache for resolved log tags, keyed by class path
    private val tagsByClassPath = ConcurrentHashMap<String, String>()

    init {
        // Add Default implementations
        add(NativeAndroidLogOutputter())
    }

    /**
     * Throws if an outputter of the same class is already registered. With checkoutBuffer, the
     * first registered LogBuffer replays its messages into the new outputter and is then removed.
     */
    fun add(outputter: LogOutputter, checkoutBuffer: Boolean = false) {
        val instanceExists = outputters.any { it::class == outputter::class }
        if (instanceExists) {
            throw Exception("Outputter of type ${outputter::class.qualifiedName} already exists.")
        }

        outputters.add(outputter)

        if (checkoutBuffer) {
            // Hand buffered messages to the new outputter and drop the buffer.
            (outputters.firstOrNull {
                it is LogBuffer
            } as? LogBuffer)?.run {
                sendMessages(outputter)
                outputters.remove(this)
            }
        }
    }

    fun clearOutputters() =
        outputters.clear()

    // internal lambda for test injection.
    internal var testDebugEnabledResolver: () -> Boolean = { cevtDebugLoggingAllowed }

    fun getDebugEnabled() = testDebugEnabledResolver()

    fun findByTag(tag: Tag, tags: Set<Tag>) = tags.find { it == tag }

    fun findByType(tagType: TagType, tags: Set<Tag>) = tags.find {
        it.type == tagType
    }

    fun findByTypeAll(tagType: TagType, tags: Set<Tag>): Collection<Tag> = tags.filter {
        it.type == tagType
    }

    val logSensitive: Boolean = true

    /**
     * The message lambda is invoked only after the debug and sensitive checks pass, so dropped
     * entries never build their text.
     */
    override fun log(instance: Any?, tags: Array<Tag>, extraTags: Set<Tag>?, exception: Throwable?, message: () -> String) {
        // Collect the given tags and the extra tags, keeping their order.
        val messageTags = linkedSetOf<Tag>().apply {
            addAll(tags)
            extraTags?.let { addAll(it) }
        }

        // Let's get the log level.
        val level: Tag = findByType(Tags.LEVEL_TYPE, messageTags) ?: Tags.DEFAULT_LEVEL

        // Let's not print debug messages if debug logging is disabled.
        if (!getDebugEnabled() && level.name == Tags.DEBUG.name) {
            return
        }

        // Discard sensitive messages, if that is how it is configured.
        findByType(Tags.SENSITIVE_TYPE, messageTags)?.run {
            if (!logSensitive) {
                return
            }
        }

        // Identify if the message carries the cloud upload tag.
        val cloudTag = findByTag(Tags.CLOUD_UPLOAD, messageTags)

        // Let's get all filtering tags (INFO types):
        val filteringTags = findByTypeAll(Tags.INFO_TYPE, messageTags).map { it.name }

        // Log tag from the instance's class, otherwise from the caller found in the stack trace.
        val logTag: String? = instance?.let {
            // For this class path to give a tag, the resolved name must start with "eu.normelio.".
            // Otherwise the tag falls back to GLOBAL_SCOPE.
            getLogTagFromClassPath(resolveClassPath(it))
        } ?: (resolveClassPathFromStackTrace()?.let { getLogTagFromClassPath(it) })

        // Combine the instance provided log tag, with all found filtering tags.
        val tagString = "${logTag ?: GLOBAL_SCOPE}${filteringTags.run {
            if (isEmpty()) "" else ":${joinToString(":")}"
        }}"

        // Let's create a common log message container...
        val logMessage = LogOutputter.LogMessage(
            level,
            tagString,
            messageTags,
            message(),
            exception,
            cloudTag
        )

        // ... and forward log message container for all the registered outputters, so they can decide how to use it.
        outputters.forEach {
            it.log(logMessage)
        }
    }

    private fun resolveClassPath(it: Any) =
        it::class.let { kClass ->
            // Falls back to the full name when the class has no binary name.
            kClass.java.name ?: kClass.getFullName()
        }

    /**
     * Returns null when there are fewer than four frames, or when no frame follows a LogKt frame.
     */
    private fun resolveClassPathFromStackTrace(): String? {
        return Thread.currentThread().stackTrace.let {
            if (it.isNotEmpty() && it.size >= 4) {
                var found = false
                // Returns the class of the first frame after the LogKt frame.
                for (index in 2..it.lastIndex) {
                    val className = it[index].className
                    return if (found) {
                        className
                    } else {
                        if (className == "eu.normelio.module.log.LogKt") {
                            found = true
                        }
                        // Reached the last frame without a caller after LogKt.
                        if (index == it.lastIndex) {
                            break
                        }
                        continue
                    }
                }
            }
            null
        }
    }

    private fun getLogTagFromClassPath(clazzPath: String): String? {
        // Compute once, use several
        return tagsByClassPath[clazzPath] ?: resolveLogTagFromClassPath(clazzPath)
            ?.also {
                tagsByClassPath[clazzPath] = it
            }
    }

    // Strips the known package prefixes; class paths outside 'eu.normelio.' give no tag:
    // 'eu.normelio.module.' -> 'EU_NORMELIO_MODULE'
    // 'eu.normelio.appsdk.' -> 'EU_NORMELIO_APP'
    // 'eu.normelio.cevtlibrary.' -> 'EU_NORMELIO_CEVTLIBRARY'
    // 'eu.normelio.' -> 'EU_NORMELIO'
    private fun resolveLogTagFromClassPath(clazzPath: String): String? =
        if (clazzPath.startsWith(EU_NORMELIO)) {
            // The longer prefixes must be tested before the bare EU_NORMELIO one. Example:
            // "eu.normelio.module.log.Foo$Bar" gives "log.Foo", and "eu.normelio.x.Y" gives "x.Y".
            val className = if (clazzPath.startsWith(EU_NORMELIO_MODULE)) {
                clazzPath.substring(EU_NORMELIO_MODULE.length)
            } else if (clazzPath.startsWith(EU_NORMELIO_APP)) {
                clazzPath.substring(EU_NORMELIO_APP.length)
            } else if (clazzPath.startsWith(EU_NORMELIO_CEVTLIBRARY)){
                clazzPath.substring(EU_NORMELIO_CEVTLIBRARY.length)
            } else {
                clazzPath.substring((EU_NORMELIO.length))
            }
            // Only the top-level class name is kept for nested and companion classes.
            val indexIfInternalOrCompanion = className.indexOf('$')
            // A '$' at index 0 is not treated as a nesting marker, so the name is kept whole.
            if (indexIfInternalOrCompanion > 0) {
                className.substring(0, indexIfInternalOrCompanion)
            } else {
                className
            }
        } else {
            null
        }

    interface LogOutputter {

        fun log(logMessage: LogMessage)

        data class LogMessage(
            val level: Tag,
            val tagString: String,
            val tagSet: Set<Tag>,
            val message: String,
            val exception: Throwable?,
            val cloudTag: Tag?
        ) {
            // Levels are compared by name, not by identity.
            val errorLevel: Boolean get() = level.name == Tags.ERROR.name

            // Example: a level named "Warn", tag "ui.Foo" and message "x" give "W/ui.Foo:x". An
            // empty level name would throw here.
            val completeMessage by lazy { "${level.name[0]}/$tagString:$message" }
        }
    }

    companion object {
        const val EU_NORMELIO = "eu.normelio."
        const val EU_NORMELIO_MODULE = "$EU_NORMELIO" + "module."
        const val EU_NORMELIO_APP = "$EU_NORMELIO" + "appsdk."
        const val EU_NORMELIO_CEVTLIBRARY = "$EU_NORMELIO" + "cevtlibrary."

        const val GLOBAL_SCOPE = "COMPANION"
    }
}
