package calendar

import android.widget.LinearLayout

class MonthInfo(val days: List<DayItem>) {
    /**
     * Null until assigned, so readers must check before using it.
     */
    var header: LinearLayout? = null
}
