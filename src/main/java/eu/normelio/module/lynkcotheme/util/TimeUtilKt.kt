/*
 * Top-level helpers that give access to a TimeUtil kept in a LocaleAwareHolder, create
 * default-locale Calendars, and resolve strings through getTs. getTs fails with an error until
 * Koin has been started. The JvmName keeps the Java-facing class name TimeUtilKt.
 */
@file:JvmName("TimeUtilKt")

package eu.normelio.module.lynkcotheme.util

import org.koin.core.context.GlobalContext
import androidx.annotation.StringRes
import ir.Translator
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The holder is given a factory that builds TimeUtil with its default, translated suffixes.
 */
private val timeUtilHolder = LocaleAwareHolder { TimeUtil() }

fun calendar(): Calendar = Calendar.getInstance(Locale.getDefault())

val timeUtil: TimeUtil
    get() = timeUtilHolder.retrieve()

internal fun getTs(@StringRes id: Int): String {
    // Resolves the Translator from the globally started Koin container
    val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    return koin.get<Translator>().translate(id)
}

/**
 * Both extensions change the receiver in place and return Unit.
 */
fun Calendar.plusDays(days: Int) = this.add(Calendar.DAY_OF_YEAR, days)
fun Calendar.plusMinutes(minutes: Int) = this.add(Calendar.MINUTE, minutes)
/**
 * Creates a new default-locale Calendar set to the same instant as the receiver.
 */
fun Date.toCalendar() = Calendar.getInstance(Locale.getDefault()).apply { time = this@toCalendar }
