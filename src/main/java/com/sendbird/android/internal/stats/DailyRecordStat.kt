package com.sendbird.android.internal.stats

import app.stats.StatType
import com.sendbird.android.shadow.com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A statistic kept as one record a day per type: a newer record of the same type and day replaces
 * the stored one, and the records go out with the next batch.
 */
internal class DailyRecordStat(
    override val type: StatType,
    val data: JsonObject,
    val day: String = today(),
) : BaseStat {
    val key: String get() = "${type.value}|$day"

    override fun toJson(): JsonObject = JsonObject().apply {
        addProperty("stat_type", type.value)
        addProperty("day", day)
        add("data", data.deepCopy())
    }

    companion object {
        fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())

        /** Reads a record written by toJson; a JSON whose type is unknown gives null. */
        fun fromJson(json: JsonObject): DailyRecordStat? {
            val type = StatType.fromValue(json.get("stat_type")?.takeIf { it.isJsonPrimitive }?.asString)
                ?: return null
            val data = json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val day = json.get("day")?.takeIf { it.isJsonPrimitive }?.asString ?: today()
            return DailyRecordStat(type, data, day)
        }
    }
}
