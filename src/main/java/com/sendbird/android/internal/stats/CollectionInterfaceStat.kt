package com.sendbird.android.internal.stats

import app.stats.StatType
import collection.CacheStrategy
import com.sendbird.android.shadow.com.google.gson.JsonObject
import extension.addIfNonNull

/**
 * A message collection's init as the local cache record tells of it: which collection (null when
 * not named), whether it starts, and its cache policy.
 */
internal class CollectionInterfaceStat(
    val collectionName: String?,
    val initialized: Boolean,
    val initPolicy: CacheStrategy?
) {
    fun toJson(): JsonObject = JsonObject().apply {
        addIfNonNull("collection_name", collectionName)
        addProperty("initialized", initialized)
        addIfNonNull("init_policy", initPolicy?.name?.lowercase())
    }
}

/** The day's feature:local_cache record, with the collection init that it was taken at. */
internal fun LocalCacheStat(useLocalCache: Boolean, collectionInterface: CollectionInterfaceStat): DailyRecordStat =
    DailyRecordStat(StatType.FEATURE_LOCAL_CACHE, JsonObject().apply {
        addProperty("use_local_cache", useLocalCache)
        add("collection_interface", collectionInterface.toJson())
    })
