package com.sendbird.android.internal.stats

import app.stats.StatType
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * A single statistic, sent once. The base JSON holds the stat type and when it was taken; the
 * subclasses add their own fields.
 */
internal open class DefaultStat(
    override val type: StatType,
    val timestamp: Long = System.currentTimeMillis(),
) : BaseStat {
    override fun toJson(): JsonObject = JsonObject().apply {
        addProperty("stat_type", type.value)
        addProperty("ts", timestamp)
    }

    companion object {
        /**
         * A stat read back from the store: its stored JSON is sent as it is. A JSON whose type is
         * unknown gives null.
         */
        fun fromJson(json: JsonObject): DefaultStat? {
            val type = StatType.fromValue(json.get("stat_type")?.takeIf { it.isJsonPrimitive }?.asString)
                ?: return null
            val ts = json.get("ts")?.takeIf { it.isJsonPrimitive }?.asLong ?: System.currentTimeMillis()
            return StoredStat(type, ts, json)
        }
    }

    private class StoredStat(type: StatType, timestamp: Long, private val json: JsonObject) :
        DefaultStat(type, timestamp) {
        override fun toJson(): JsonObject = json.deepCopy()
    }
}
