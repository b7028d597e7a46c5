/*
 * Converts a java.io.File to and from a JSON object whose "path" property holds its path string,
 * for use with Gson. Deserializing returns null unless the element is an object with a path that
 * can be read as a string. Problems while parsing are logged and not thrown.
 */
package app.json

import app.log.Logger
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonDeserializationContext
import com.sendbird.android.shadow.com.google.gson.JsonDeserializer
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import com.sendbird.android.shadow.com.google.gson.JsonSerializationContext
import com.sendbird.android.shadow.com.google.gson.JsonSerializer
import java.io.File
import java.lang.reflect.Type

internal class FileTypeAdapter : JsonDeserializer<File?>, JsonSerializer<File> {

    override fun deserialize(element: JsonElement?, type: Type, context: JsonDeserializationContext): File? {
        var file: File? = null
        var filePath: String? = null
        if (element is JsonObject) {
            val env = element.getAsJsonObject()
            if (env.has("path")) {
                try {
                    filePath = when (env.get("path")) {
                        is JsonPrimitive -> {
                            // If getAsString fails, the value is logged and the path becomes null.
                            try {
                                env.get("path").getAsString()
                            } catch (e: Exception) {
                                val json = env.get("path")
                                if (json !is JsonNull) {
                                    Logger.dev("Json parse expected : " + String::class.java.simpleName + ", actual: " + json)
                                }
                                null
                            }
                        }
                        is JsonObject -> {
                            // An object or array value cannot be cast to String, so this throws,
                            // and the outer catch logs it and leaves the path null.
                            env.get("path") as String
                        }
                        is JsonArray -> {
                            env.get("path") as String
                        }
                        else -> null
                    }
                } catch (e: Exception) {
                    // Any other failure while reading "path" is logged here, and the method still
                    // returns normally.
                    Logger.debugException(e)
                    filePath = null
                }
            }
            // Any non-null string becomes a File here, with no check that it names an existing or
            // valid path.
            if (filePath != null) {
                file = File(filePath)
            }
        }
        return file
    }

    /**
     * Writes the path exactly as held, relative or absolute, under "path", which deserialize reads
     * back.
     */
    override fun serialize(file: File, type: Type, context: JsonSerializationContext): JsonElement {
        val json = JsonObject()
        json.addProperty("path", file.path)
        return json
    }
}
