/*
 * Holds a timestamp in epoch milliseconds as a model property, where 0 means unset, and shows it
 * through an optional format pattern or a default time string. Changing value passes the new
 * number to onValueSet. installPersistenceHandler links the property to SharedPreferences: it
 * reads any stored Long when installed and writes values through putLong. set() keeps whichever is
 * latest: the current value or any of the given times.
 */
package eu.normelio.module.myvehicle.model.property

import android.content.SharedPreferences
import eu.normelio.module.lynkcotheme.util.LynkTimestampUtil
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OperationUpdate
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.handlers.PersistenceHandler
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Date

open class TimeProperty(
    initValue: Long,
    key: String?,
    info: PropertyInfo,
    readOnly: Boolean = true,
    remoteSet: (suspend (Long, (OperationUpdate) -> Unit) -> Unit)? = null
) : ModelProperty<Long>(
    key,
    info,
    readOnly,
    remoteSet = remoteSet
) {
    /**
     * Assigning the same number again is ignored, so onValueSet runs only on a real change.
     */
    override var value: Long = initValue
        set(value) {
            if (field != value) {
                field = value
                onValueSet(value)
            }
        }

    var format: String? = null

    /**
     * A non-null format is used as a pattern on a Date. A null format falls back to
     * LynkTimestampUtil.getTime on the raw milliseconds.
     */
    val time: String get() {
        val mFormat = format
        return if (mFormat != null) {
            val date = Date(value)
            LynkTimestampUtil.format(date, mFormat)
        } else {
            LynkTimestampUtil.getTime(value)
        }
    }

    override fun installPersistenceHandler(sharedPreferences: SharedPreferences) {
        object : PersistenceHandler<Long>(sharedPreferences) {

            /**
             * Long.MIN_VALUE marks a missing key, so a stored Long.MIN_VALUE also reads back as
             * null.
             */
            override fun fetch(key: String): Long? =
                sharedPreferences
                    .getLong(key, Long.MIN_VALUE)
                    .let { if (it == Long.MIN_VALUE) null else it }

            override fun store(key: String, value: Long) =
                sharedPreferences.edit()
                    .putLong(key, value)
                    .apply()

        }
            .also {
                it.property = this
                it.fetchAndSet()
            }
            .also { persistenceHandler = it }
    }

    /**
     * Sets TimeProperty with:
     * - the latest of the existing value and the specified ZonedDateTime's
     * - if there is none and fallbackToCurrentTime is true, then current time
     * - otherwise leaves existing value intact
     *
     * @param zonedDateTime Array of ZonedDateTimes
     * @param fallbackToCurrentTime whether to use the current time when no time is found
     */
    fun set(vararg zonedDateTime: ZonedDateTime?, fallbackToCurrentTime: Boolean = true) {
        // An unset value of 0 is left out of the comparison. For example, value 0 with only null
        // arguments gives latestTime null, and the default then takes the current time.
        val existingTime = if (value == 0L) null else toZonedDateTime()
        val latestTime = zonedDateTime.fold(existingTime) { latest, time ->
            if (time != null && (latest == null || time > latest)) time else latest
        }
        if (latestTime != null) {
            // Going through epoch seconds drops the milliseconds. An existing 1_700_000_000_750
            // with no newer time becomes 1_700_000_000_000, which counts as a change.
            value = latestTime.toEpochSecond() * 1000
        } else if (fallbackToCurrentTime) {
            update()
        }
    }

    /**
     * The result uses UTC. The > comparison in set orders by instant first, so the zones of the
     * arguments do not change which one wins.
     */
    fun toZonedDateTime(): ZonedDateTime =
        ZonedDateTime.ofInstant(Instant.ofEpochMilli(value), ZoneOffset.UTC)

    fun update() {
        value = System.currentTimeMillis()
    }

    /**
     * Unset prints as an empty string. Otherwise the title and the formatted time are joined by
     * one space.
     */
    override fun toString(): String =
        if (value == 0L) "" else arrayOf<CharSequence>(info.title, time).joinToString(" ")
}
