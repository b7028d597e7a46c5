package eu.normelio.module.cevtconnectivity.util

import com.squareup.moshi.JsonWriter
import eu.normelio.module.log.logError
import kotlin.reflect.KClass
import okio.Buffer

/**
 * Every conversion here logs a failure and returns null, so callers never see a parsing or
 * serialization exception.
 */
object MoshiUtil {
    enum class JsonOutput {
        COMPACT,
        HUMAN_READABLE
    }

    private val moshi = MoshiProvider.defaultMoshi

    /**
     * Only Exception is caught; an Error thrown inside block still propagates.
     */
    private fun tryGetJson(block: () -> String): String? {
        return try {
            block.invoke()
        } catch (e: Exception) {
            logError { "Json parsing failed: $e" }
            null
        }
    }

    /**
     * Converts a JSON string into an instance of a specified type.
     *
     * This method uses Moshi for JSON parsing and requires the type to be specified at runtime.
     *
     * @param json The JSON string to be converted into an instance of the specified type.
     * @return An instance of the specified type `T` parsed from the JSON string, or
     * `null` if the parsing fails. A parsing failure is logged.
     *
     * Usage:
     * ```
     * val json = "{\"id\":\"1\",\"name\":\"John\",\"surname\":\"Doe\"}"
     * val provider: Provider? = MoshiUtil.fromJson(json, Provider::class)
     * ```
     */
    fun <T : Any> fromJson(json: String, clazz: KClass<T>): T? {
        return try {
            moshi.adapter(clazz.java).fromJson(json)
        } catch (e: Exception) {
            // The message may be null, which is logged as the text "null"; the stack trace goes to
            // standard error.
            logError { e.message.toString() }
            e.printStackTrace()
            null
        }
    }

    /**
     * Prints a JSON representation of an object to the console.
     *
     * This method converts the provided object into a JSON string using the specified type and
     * outputs it to the standard output. The output format can be either compact or human-readable,
     * based on the `JsonOutput` setting.
     *
     * @param obj The object to be converted into a JSON string and printed.
     * @param clazz The KClass representing the type of the object being printed.
     *              This is required to ensure the correct serialization by Moshi.
     * @param jsonOutput A setting that controls the format of the JSON output:
     *                   - [JsonOutput.COMPACT] for a compact JSON representation.
     *                   - [JsonOutput.HUMAN_READABLE] for a pretty-printed JSON (default).
     *
     * Usage:
     * ```
     * val provider = Provider(id = "1", name = "John", surname = "Doe")
     * MoshiUtil.printJson(provider, Provider::class)
     * // Using compact format
     * MoshiUtil.printJson(provider, Provider::class, MoshiUtil.JsonOutput.COMPACT)
     * ```
     */
    fun <T : Any> printJson(
        obj: T,
        clazz: KClass<T>,
        jsonOutput: JsonOutput = JsonOutput.HUMAN_READABLE
    ) {
        // A failed serialization prints the text "null", because toJson returns null.
        println(toJson(obj, clazz, jsonOutput))
    }

    /**
     * Converts an object to its JSON string representation.
     *
     * This method serializes the provided object into a JSON string using Moshi.
     * The output format can be either human-readable (pretty-printed) or compact,
     * depending on the specified `JsonOutput` parameter. In case of a failure
     * during serialization, `null` is returned.
     *
     * @param obj The object to be converted to JSON.
     * @param clazz The KClass of the type, necessary for Moshi serialization.
     * @param jsonOutput Specifies the format of the JSON output. Defaults to `JsonOutput.HUMAN_READABLE`.
     * @return A JSON string representation of the provided object, or `null` if the serialization fails.
     * A serialization failure is logged.
     *
     * Usage:
     * ```
     * val provider = Provider(id = "1", name = "John", surname = "Doe")
     * val json = MoshiUtil.toJson(provider, Provider::class)
     * val compactJson = MoshiUtil.toJson(provider, Provider::class, MoshiUtil.JsonOutput.COMPACT)
     * ```
     */
    fun <T : Any> toJson(
        obj: T,
        clazz: KClass<T>,
        jsonOutput: JsonOutput = JsonOutput.HUMAN_READABLE
    ): String? {
        return when (jsonOutput) {
            JsonOutput.HUMAN_READABLE -> {
                // A fresh buffer and writer per call keep concurrent callers from sharing output.
                val buffer = Buffer()
                val writer = JsonWriter.of(buffer)
                // A non-empty indent switches the writer to pretty-printing, nesting each level by
                // four spaces.
                writer.indent = "    "
                tryGetJson {
                    moshi.adapter(clazz.java).toJson(writer, obj)
                    // Reading drains the buffer; if the adapter throws first, the partial output
                    // is discarded and null is returned.
                    buffer.readUtf8()
                }
            }

            JsonOutput.COMPACT -> {
                // The plain adapter toJson writes no whitespace between tokens.
                tryGetJson { moshi.adapter(clazz.java).toJson(obj) }
            }
        }
    }

    /**
     * Converts a JSON string into an instance of the specified type `<T>`.
     *
     * @param json The JSON string to be converted.
     * @return An instance of type `T` parsed from the JSON string, or `null` if parsing fails.
     *
     * Usage:
     * ```
     * val json = "{\"id\":\"1\",\"name\":\"John\",\"surname\":\"Doe\"}"
     * val provider: Provider? = MoshiUtil.fromJson<Provider>(json)
     * ```
     */
    inline fun <reified T : Any> fromJson(json: String): T? {
        // T is the static type at the call site, so the adapter is chosen for T, not for a
        // subclass.
        return fromJson(json, T::class)
    }

    /**
     * Converts an object of type `<T>` to its JSON string representation.
     *
     * @param jsonOutput Specifies the output format of the JSON string.
     *                   The available options are:
     *                   - [JsonOutput.COMPACT]:   Outputs the JSON in a compact format without any unnecessary whitespace.
     *                   - [JsonOutput.HUMAN_READABLE]: Outputs the JSON in a human-readable format with proper indentation.
     * @return A JSON string representation of the object, or null if the serialization fails.
     *
     * Usage:
     * ```
     * val provider = Provider(id = "1", name = "John", surname = "Doe")
     * val json = MoshiUtil.toJson(provider)
     * val compactJson = MoshiUtil.toJson(provider, MoshiUtil.JsonOutput.COMPACT)
     * ```
     */
    inline fun <reified T : Any> toJson(
        obj: T,
        jsonOutput: JsonOutput = JsonOutput.HUMAN_READABLE
    ): String? {
        // A subclass instance passed as its supertype is serialized with the supertype's adapter.
        return toJson(obj, T::class, jsonOutput)
    }

}
