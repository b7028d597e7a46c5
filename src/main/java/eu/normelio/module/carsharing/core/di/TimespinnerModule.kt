/*
 * Koin module that registers date-time formatters as named singletons, so callers inject each by
 * its qualifier string; DateTimeFormatter is immutable, so one instance can be shared.
 */
package eu.normelio.module.carsharing.core.di

import java.time.format.DateTimeFormatter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val timespinnerModule = module {
    single(named("hourMinuteFormat")){
        DateTimeFormatter.ofPattern("HH:mm")
    }
    single(named("dayOfWeekMonthDayFormat")) {
        // Gives day and abbreviated month, such as 05 Mar, with month names taken from the default
        // locale.
        DateTimeFormatter.ofPattern("dd MMM")
    }
    single(named("dayOfWeekMonthDayYearFormat")) {
        DateTimeFormatter.ofPattern("dd MMM yyyy")
    }
    single(named("dayOfWeekDayHourMinuteFormat")){
        DateTimeFormatter.ofPattern("MMM dd, HH:mm")
    }
    single(named("dayMonthHourMinuteFormat")){
        DateTimeFormatter.ofPattern("dd MMM HH:mm")
    }
}
