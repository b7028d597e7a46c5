/*
 * Runnable that has the calendar view notify its month scroll listener.
 */
package app.calendar

import com.kizitonwose.calendarview.CalendarView

class CalendarRefreshRunnable(
    val calendarView: CalendarView
) : Runnable {

    override fun run() {
        calendarView.notifyMonthScrollListenerIfNeeded()
    }
}
