/*
 * Binds a calendar month header. It shows the month label, two arrows that run replaceable
 * callbacks, and a seven-letter weekday legend. Assign month before calling
 * showHidePrevMonthArrow, because that method does nothing while month is null.
 */
package eu.normelio.module.carsharing.core.ui.views.timespinner

import android.view.View
import calendar.DayHolder
import eu.normelio.module.carsharing.databinding.CalendarMonthHeaderBinding
import java.time.DayOfWeek
import java.time.YearMonth
import com.kizitonwose.calendarview.model.CalendarMonth

class MonthHeaderContainer(view: View) : DayHolder(view) {
    private val binding = CalendarMonthHeaderBinding.bind(view)

    /**
     * Both callbacks start as no-ops. The click listeners call whichever lambda is stored at click
     * time, so reassigning these later still takes effect.
     */
    var onPrevClicked = {}
    var onNextClicked = {}

    init {
        binding.prevMonth.setOnClickListener { onPrevClicked() }
        binding.nextMonth.setOnClickListener { onNextClicked() }
    }

    var month: CalendarMonth? = null
        set(value) {
            // Null is ignored, so the previous month and its label stay.
            if (value == null) return
            field = value
            // Uses the enum name, so the month appears in upper case before the year.
            binding.monthLabel.text = "${value.yearMonth.month.name} ${value.year}"
        }

    fun showHidePrevMonthArrow(today: YearMonth) {
        (month ?: return).apply {
            binding.prevMonth.visibility =
                    when {
                        // Hides the arrow for the current month and any earlier month, so paging
                        // cannot go back before today's month.
                        yearMonth <= today -> View.GONE
                        else -> View.VISIBLE
                    }
        }
    }

    fun updateLegend(firstDayOfWeek: DayOfWeek) {
        val list =
                when {
                    // Any first day other than Monday falls back to the Sunday-first order.
                    firstDayOfWeek == DayOfWeek.MONDAY -> listOf("M", "T", "W", "T", "F", "S", "S")
                    else -> listOf("S", "M", "T", "W", "T", "F", "S")
                }
        binding.day1.text = list[0]
        binding.day2.text = list[1]
        binding.day3.text = list[2]
        binding.day4.text = list[3]
        binding.day5.text = list[4]
        binding.day6.text = list[5]
        binding.day7.text = list[6]
    }

    companion object {
        /** The previous-month arrow, as the app's click dispatcher passes it on. */
        @JvmStatic
        fun onPrevClick(container: MonthHeaderContainer, view: View?) = container.onPrevClicked()
    }
}
