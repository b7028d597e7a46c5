package app.channel

internal class UpdatedChannelParser(private val holder: ChannelData) : () -> Any {
    override fun invoke(): Map<String, String> {
        // No JSON, a missing "updated" field or one that is not an object all yield an empty map.
        val json = this.holder.json() ?: return mapOf()

        val updated = if (json.has("updated")) {
            json.getAsJsonObjectOrNull("updated")
        } else null

        if (updated == null) {
            return mapOf()
        }

        val updatedAt = mutableMapOf<String, String>()
        // Entries whose value gives no string are left out.
        updated.entrySet().forEach { (key, value) ->
            val item = value.asStringOrNull()
            updatedAt.putIfNotNull(key, item)
        }

        return updatedAt
    }
}
