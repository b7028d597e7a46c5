/*
 * Holds one month's row, with the parent view itself passed as the item view. It finds header and
 * footer views inside that parent using the adapter's ids. It also keeps the optional binders and
 * the first and last day holders for later binding.
 */
package calendar

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder

class MonthViewHolder(
    adapter: CalendarView.MonthAdapter,
    parent: ViewGroup,
    val months: List<MonthInfo>,

    val headerBinder: MonthHeaderFooterBinder<DayHolder>?,
    val footerBinder: MonthHeaderFooterBinder<DayHolder>?
) : RecyclerView.ViewHolder(parent) {

    /**
     * Both lookups run once, at construction, and are assigned to non-null types, so the parent
     * must already contain views with these ids.
     */
    val headerView: View = parent.findViewById(adapter.headerViewId)
    val footerView: View = parent.findViewById(adapter.footerViewId)

    /**
     * Both start as null, and nothing in this class assigns them.
     */
    var firstDay: DayHolder? = null
    var lastDay: DayHolder? = null
}
