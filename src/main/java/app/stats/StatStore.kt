package app.stats

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.internal.stats.DefaultStat
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParser
import java.util.UUID

/**
 * Keeps the collected stats on the device until they are sent, with the device id that a batch is
 * sent under and the time of the last successful send.
 */
internal class StatStore(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.sendbird.sdk.stat.preference", Context.MODE_PRIVATE)

    /** Made once and kept, so every batch from this install carries the same id. */
    val deviceId: String
        @Synchronized get() = prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }

    val statCount: Int
        @Synchronized get() = readAll().size()

    @Synchronized
    fun loadStats(): List<DefaultStat> =
        readAll().mapNotNull { (it as? JsonObject)?.let(DefaultStat::fromJson) }

    @Synchronized
    fun saveStats(stats: List<DefaultStat>) {
        if (stats.isEmpty()) return
        val all = readAll()
        stats.forEach { all.add(it.toJson()) }
        write(all)
    }

    @Synchronized
    fun clearStats() {
        prefs.edit().remove(KEY_STATS).apply()
    }

    /** Drops the stored stats whose type is no longer allowed. */
    @Synchronized
    fun clearDisallowedStats(allowed: Set<StatType>) {
        val kept = JsonArray()
        loadStats().filter { allowed.contains(it.type) }.forEach { kept.add(it.toJson()) }
        write(kept)
    }

    @Synchronized
    fun clearAll() {
        prefs.edit().remove(KEY_STATS).remove(KEY_LAST_SENT_AT).apply()
    }

    @Synchronized
    fun updateLastSentAt(time: Long) {
        prefs.edit().putLong(KEY_LAST_SENT_AT, time).apply()
    }

    private fun readAll(): JsonArray = try {
        prefs.getString(KEY_STATS, null)?.let { JsonParser.parseString(it).asJsonArray } ?: JsonArray()
    } catch (e: Exception) {
        JsonArray()
    }

    private fun write(array: JsonArray) {
        prefs.edit().putString(KEY_STATS, array.toString()).apply()
    }

    private companion object {
        const val KEY_STATS = "stats"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_LAST_SENT_AT = "last_sent_at"
    }
}
