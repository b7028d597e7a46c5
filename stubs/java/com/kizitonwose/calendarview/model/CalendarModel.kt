/*
 * Stand-in for the calendar library com.kizitonwose.calendarview (CalendarView and its model),
 * which Maven Central does not serve: a month-paged RecyclerView whose day cells and month headers
 * the app's binders create and bind. Only the members that the app calls.
 */
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

/** Which month a day cell belongs to: the month shown, or the one before or after it. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

/** One day cell of a month's grid. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}

/** One month: its weeks of seven day cells each, leading and trailing days of the next months included. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
