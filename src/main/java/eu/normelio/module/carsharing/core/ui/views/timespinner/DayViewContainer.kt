/*
 * Draws one calendar day cell. Assigning day sets its number, today marker, month divider,
 * clickability and text colour. The binder then calls setSelected and setInRange to toggle the
 * selection and range markers. minDate and maxDate must be set before day.
 */
package eu.normelio.module.carsharing.core.ui.views.timespinner

import android.view.View
import androidx.core.content.ContextCompat
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer
import eu.normelio.module.carsharing.databinding.CalendarDayBinding
import eu.normelio.module.lynkcotheme.R
import java.time.LocalDate

class DayViewContainer(view: View) : ViewContainer(view) {
    private val binding = CalendarDayBinding.bind(view)

    lateinit var minDate: LocalDate
    lateinit var maxDate: LocalDate

    var day: CalendarDay? = null
        set(value) {
            field = value
            binding.calendarDayText.text = value?.date?.dayOfMonth.toString()

            toggleTodayIndicator()
            toggleMonthDivider()
            toggleClickable()
            updateTextColor()
        }

    var onClickListener: (CalendarDay) -> Unit = {}

    var isClickable = false
        private set

    init {
        binding.root.setOnClickListener {
            // Forwards taps to whichever listener the binder last set, and expects a day to be
            // bound.
            onClickListener(day!!)
        }
    }

    private fun toggleClickable() {
        day?.let { day ->
            isClickable = day.date >= minDate && day.owner == DayOwner.THIS_MONTH && day.date <= maxDate
            binding.selected.visibility = if (isClickable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun toggleMonthDivider() {
        // day?.day is the day of the month, so the divider marks each 1st.
        binding.monthDivider.visibility = if (day?.day == 1) View.VISIBLE else View.GONE
    }

    private fun toggleTodayIndicator() {
        // INVISIBLE rather than GONE keeps the marker's space; today is re-read at each bind.
        binding.todayIndicator.visibility = if (day?.date == LocalDate.now()) View.VISIBLE else View.INVISIBLE
    }

    private fun updateTextColor() {
        day?.let { day ->
            val outOfMinRange = day.date < minDate
            val outOfMaxRange = day.date > maxDate
            val colorResId: Int

            // Previous-month cells are always dark grey, in-window current-month cells white, and
            // next-month or out-of-window cells medium grey.
            colorResId = if (day.owner == DayOwner.PREVIOUS_MONTH) {
                R.color.dark_grey
            } else if (!outOfMinRange && !outOfMaxRange && day.owner != DayOwner.NEXT_MONTH) {
                R.color.white
            } else {
                R.color.medium_grey
            }
            binding.calendarDayText.setTextColor(ContextCompat.getColor(binding.root.context, colorResId))
        }
    }

    fun setInRange(selected: LocalDate) {
        day?.let { day ->
            binding.inRange.visibility = if (day.date > minDate && day.date < selected) View.VISIBLE else View.GONE
            if (minDate == selected) {
               binding.rangeStart.visibility = View.GONE
               binding.rangeEnd.visibility = View.GONE
            }
            else {
                binding.rangeStart.visibility = if (day.date == minDate) View.VISIBLE else View.GONE
                binding.rangeEnd.visibility = if (day.date == selected) View.VISIBLE else View.GONE
            }
        }
    }

    fun setSelected(selected: LocalDate) {
        day?.let { day ->
            binding.selected.isActivated = selected == day.date && day.owner == DayOwner.THIS_MONTH
        }

    }


}
