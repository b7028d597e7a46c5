package com.sendbird.android.internal.stats

import com.sendbird.android.shadow.com.google.gson.annotations.SerializedName as JsonKey
import collection.CacheStrategy
import com.sendbird.android.shadow.com.google.gson.JsonObject
import extension.addIfNonNull
import app.stats.StatType

/**
 * The local cache feature stat: whether the cache is in use, and for a collection's init the
 * interface that started it.
 */
internal data class LocalCacheStat(
    @JsonKey("useLocalCache") private val useLocalCache: Boolean,
    @JsonKey("collectionInterface") private val collectionInterface: CollectionInterfaceStat?
) : DefaultStat(StatType.FEATURE_LOCAL_CACHE) {

    /** A collection's init: which collection (null when not named), whether it starts, its policy. */
    internal data class CollectionInterfaceStat(
        val collectionName: String?,
        val initialized: Boolean,
        val initPolicy: CacheStrategy?
    )

    override fun toJson(): JsonObject = super.toJson().apply {
        val data = JsonObject().apply {
            addProperty("use_local_cache", useLocalCache)
            collectionInterface?.let {
                add("collection_interface", JsonObject().apply {
                    addIfNonNull("collection_name", it.collectionName)
                    addProperty("initialized", it.initialized)
                    addIfNonNull("init_policy", it.initPolicy?.name?.lowercase())
                })
            }
        }
        add("data", data)
    }
}
