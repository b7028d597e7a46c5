/*
 * Scroll listener that ignores per-pixel scrolling and has the calendar view notify its month
 * scroll listener only once the list settles to idle.
 */
package app.calendar

import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView

class CalendarScrollListener(
    val calendarView: CalendarView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = Unit

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> calendarView.notifyMonthScrollListenerIfNeeded()
        }
    }
}
