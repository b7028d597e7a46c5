package app.stats

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.internal.stats.DailyRecordStat
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParser

/**
 * Keeps one record a day per stat type on the device (a newer record of the same type and day
 * replaces the older) until a batch carrying it has been sent.
 */
internal class DailyRecordStore(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.sendbird.sdk.stat.daily_record", Context.MODE_PRIVATE)

    val dailyRecordCount: Int
        @Synchronized get() = prefs.all.size

    @Synchronized
    fun saveDailyRecord(stat: DailyRecordStat) {
        prefs.edit().putString(stat.key, stat.toJson().toString()).apply()
    }

    @Synchronized
    fun loadDailyRecords(): List<DailyRecordStat> = prefs.all.values.mapNotNull { value ->
        try {
            (JsonParser.parseString(value as? String ?: return@mapNotNull null) as? JsonObject)
                ?.let(DailyRecordStat::fromJson)
        } catch (e: Exception) {
            null
        }
    }

    /** The sent records are removed; records of a later day or replaced since stay. */
    @Synchronized
    fun markDeleted(records: List<DailyRecordStat>) {
        val editor = prefs.edit()
        records.forEach { record ->
            if (prefs.getString(record.key, null) == record.toJson().toString()) editor.remove(record.key)
        }
        editor.apply()
    }

    @Synchronized
    fun clearDisallowedStats(allowed: Set<StatType>) {
        val editor = prefs.edit()
        loadDailyRecords().filter { !allowed.contains(it.type) }.forEach { editor.remove(it.key) }
        editor.apply()
    }

    @Synchronized
    fun clearAll() {
        prefs.edit().clear().apply()
    }
}
