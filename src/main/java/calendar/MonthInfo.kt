/*
 * Pairs a month's calendar days with a mutable header layout that starts as null.
 */
package calendar

import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay

class MonthInfo(val days: List<CalendarDay>) {
    var header: LinearLayout? = null
}
