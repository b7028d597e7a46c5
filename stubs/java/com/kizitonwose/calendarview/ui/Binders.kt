/*
 * Stand-in for com.kizitonwose.calendarview.ui (see CalendarView): the binders through which the
 * app creates and fills the day cells and month headers. A container is the calendar's view holder,
 * calendar.DayHolder.
 */
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth

typealias ViewContainer = calendar.DayHolder

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}

interface MonthHeaderFooterBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, month: CalendarMonth)
}
