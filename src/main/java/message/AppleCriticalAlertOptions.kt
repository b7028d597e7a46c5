/*
 * Holds a critical alert's name and volume and writes them to a Gson JsonObject under the same
 * keys. It rebuilds them from JSON, using "default" and 1.0 for any value that comes back null.
 */
package message

import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.annotations.SerializedName as JsonKey
import app.command.getAsOrNull

class AppleCriticalAlertOptions (
    @field:JsonKey("name") private val name: String = "default",
    @field:JsonKey("volume") private val volume: Double = 1.0
) {
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("name", name)
        addProperty("volume", volume)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleCriticalAlertOptions) return false
        // compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches how the
        // boxed doubles hash in hashCode.
        return other.volume.compareTo(volume) == 0 && name == other.name
    }

    override fun hashCode(): Int = java.util.Objects.hash(name, volume)

    override fun toString(): String {
        return "AppleCriticalAlertOptions{" +
            "name='" + name + '\''.toString() +
            ", volume=" + volume +
            '}'.toString()
    }

    internal object Deserializer {
        fun fromJson(json: JsonObject): AppleCriticalAlertOptions {
            // When getAsOrNull returns null for both keys, as for {}, this gives name "default"
            // and volume 1.0.
            return AppleCriticalAlertOptions(
                name = json.getAsOrNull<String>("name") ?: "default",
                volume = (json.getAsOrNull<Double>("volume") ?: 1.0).toDouble()
            )
        }
    }
}
