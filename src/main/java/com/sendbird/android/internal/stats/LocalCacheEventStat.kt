/*
 * Turns one local-cache event for a channel into a stat record. Serialization starts from the base
 * stat JSON and nests this event's details under a "data" object.
 */
package com.sendbird.android.internal.stats

import com.sendbird.android.shadow.com.google.gson.annotations.SerializedName as JsonKey
import collection.CacheStrategy
import com.sendbird.android.shadow.com.google.gson.JsonObject
import extension.addIfNonNull
import app.stats.CacheEventType
import app.stats.StatMeasurePoint
import app.stats.StatType

internal data class LocalCacheEventStat(
    @JsonKey("channelUrl") private val channelUrl: String,
    @JsonKey("startingPoint") private val startingPoint: Long,
    @JsonKey("measuredOn") internal val measuredOn: StatMeasurePoint,
    @JsonKey("event") internal val event: CacheEventType,
    @JsonKey("maxDbSize") private val maxDbSize: Long,
    @JsonKey("messageInitPolicy") private val messageInitPolicy: CacheStrategy?,
    @JsonKey("useLocalCache") private val useLocalCache: Boolean,
    @JsonKey("collectionId") private val collectionId: String? = null
) : DefaultStat(StatType.FEATURE_LOCAL_CACHE_EVENT) {
    /**
     * Extends the parent's JSON, so the shared stat fields stay at the top level next to "data".
     */
    override fun toJson(): JsonObject = super.toJson().apply {
        val data = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("starting_point", startingPoint)

            // Enum values are sent as lowercased constant names, so a constant FOO_BAR becomes
            // "foo_bar".
            addProperty("measured_on", measuredOn.name.lowercase())
            addProperty("event", event.name.lowercase())
            addProperty("max_db_size", maxDbSize)
            // Only the two nullable values go through addIfNonNull; every other key is always
            // written.
            addIfNonNull("message_init_policy", messageInitPolicy?.name?.lowercase())
            addProperty("use_local_cache", useLocalCache)
            addIfNonNull("collection_id", collectionId)
        }
        add("data", data)
    }
}
