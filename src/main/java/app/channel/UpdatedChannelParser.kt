/*
 * Reads the "updated" object from the holder's JSON and returns its entries as a string map, empty
 * when the data or that object is absent.
 */
package app.channel

import app.command.getAsOrNull
import app.util.AppUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class UpdatedChannelParser(private val holder: ChannelData) : () -> Any {
    override fun invoke(): Map<String, String> {
        val json = this.holder.data() ?: return mapOf()

        val updated = if (json.has("updated")) {
            json.getAsOrNull<JsonObject>("updated")
        } else null

        if (updated == null) {
            return mapOf()
        }

        val updatedAt = mutableMapOf<String, String>()
        updated.entrySet().forEach { (key, value) ->
            val item = runCatching { value.asString }.getOrNull()
            AppUtils.putIfNotNull(updatedAt, key, item)
        }

        return updatedAt
    }
}
