package com.sendbird.android.internal.stats

import app.stats.StatType
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * Whether the app uses the local cache: one record a day (feature:local_cache), appended when the
 * chat SDK starts.
 */
internal fun LocalCacheStat(useLocalCache: Boolean): DailyRecordStat =
    DailyRecordStat(StatType.FEATURE_LOCAL_CACHE, JsonObject().apply { addProperty("use_local_cache", useLocalCache) })
