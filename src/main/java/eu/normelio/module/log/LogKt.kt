/*
 * Top-level logging calls that all pass through logRaw to the single shared LOG_INSTANCE. The Any
 * variants pass their receiver as the instance and plain log passes null. Each level helper adds a
 * one-tag level set as extraTags.
 */
@file:JvmName("LogKt")

package eu.normelio.module.log

import eu.normelio.module.log.api.Tag
import eu.normelio.module.log.api.Tags
import eu.normelio.module.log.impl.LogBackend
import eu.normelio.module.log.impl.LogBackendProcessor

/**
 * Created once as a LogBackendProcessor; LogSetup casts it back to that type to change its
 * outputters.
 */
internal val LOG_INSTANCE: LogBackend = LogBackendProcessor()

fun log(
        vararg tags: Tag,
        exception: Throwable? = null,
        message: () -> String
) = logRaw(null, *tags, extraTags = null, exception = exception, message = message)

fun Any.log(
        vararg tags: Tag,
        exception: Exception? = null,
        message: () -> String
) = logRaw(this, *tags, extraTags = null, exception = exception, message = message)

fun Any.logDebug(
        vararg tags: Tag,
        message: () -> String
) = logRaw(this, *tags, extraTags = Tags.DEBUG_SET, exception = null, message = message)

fun Any.logError(
        vararg tags: Tag,
        exception: Throwable? = null,
        message: () -> String
) = logRaw(this, *tags, extraTags = Tags.ERROR_SET, exception = exception, message = message)

/**
 * Overload for calls without tags, such as logError(e) { "failed" }; spreading an empty array
 * leaves tags empty.
 */
fun Any.logError(
        exception: Throwable? = null,
        message: () -> String
) = logRaw(this, *emptyArray(), extraTags = Tags.ERROR_SET, exception = exception, message = message)

fun Any.logInfo(
        vararg tags: Tag,
        message: () -> String
) = logRaw(this, *tags, extraTags = Tags.INFO_SET, exception = null, message = message)

fun Any.logWarn(
        vararg tags: Tag,
        message: () -> String
) = logRaw(this, *tags, extraTags = Tags.WARN_SET, exception = null, message = message)

/**
 * arrayOf(*tags) gives the backend a new copy of the vararg array, and message is passed on as an
 * unevaluated lambda.
 */
fun logRaw(
        instance: Any?,
        vararg tags: Tag,
        extraTags: Set<Tag>? = null,
        exception: Throwable? = null,
        message: () -> String
) = LOG_INSTANCE.log(instance, arrayOf(*tags), extraTags = extraTags, exception = exception, message = message)
