package com.sendbird.android.internal.stats

import app.stats.StatType
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * A statistic that the StatManager collects and sends in batches: its type decides whether it is
 * allowed, and toJson is what goes to the server and to the local store.
 */
internal interface BaseStat {
    val type: StatType

    fun toJson(): JsonObject
}
