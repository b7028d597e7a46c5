/*
 * Keeps a CalendarView and a TimeSpinner on one date and time, clamped to the minDate..maxDate
 * window. Construction hands the initial value to the spinner and subscribes to its changes.
 * setup() must then be called to attach the binders, size the cells, limit the months to the
 * window and track the visible month. Day taps and spinner changes both end in selectedDateTime,
 * whose setter clamps and forwards to the spinner. Only the affected cells are redrawn.
 */
package eu.normelio.module.carsharing.core.ui.views.timespinner

import android.util.TypedValue
import android.view.View
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.utils.Size
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale

class CalendarTimeSpinnerManager(
    private val calendarView: CalendarView,
    private val timeSpinner: TimeSpinner,
    private val minDate: LocalDateTime,
    private val maxDate: LocalDateTime,
    private val initialSelectedDate: LocalDateTime) {

    private val context = calendarView.context

    // Date management fields
    private val today = LocalDate.now()
    private val todayYearMonth = YearMonth.of(today.year, today.month)
    private val firstDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    /**
     * The initializer stores initialSelectedDate directly, so clamping only applies to later
     * assignments; e.g. with a 10:00–18:00 window, assigning 20:00 stores 18:00 and hands that to
     * the spinner.
     */
    var selectedDateTime: LocalDateTime = initialSelectedDate
        private set(value) {
            field = value.coerceIn(minDate, maxDate)
            timeSpinner.selectedDate = (field)
        }
    /**
     * Starts at minDate's month; setup() installs the scroll listener that keeps it current, and
     * the arrow handlers step from it.
     */
    private var showingMonth = YearMonth.of(minDate.year, minDate.month)
    private var isSetup = false
    /**
     * When true, every day from minDate up to the selected date is drawn as a range; it is read on
     * every bind and date change.
     */
    var showsRange = false // can the calendar select ranges ? default : false

    init {
        timeSpinner.selectedDate = (selectedDateTime)
        // Spinner changes flow into onTimePicked, so the calendar follows times picked outside it.
        timeSpinner.listeners.add(object : TimeSpinner.TimeChangedListener {
            override fun onTimeChanged(endTime: LocalDateTime) {
                onTimePicked(endTime)
            }
        })
    }

    // region Calendar = DayBinder + MonthHeaderBinder

    private val dayBinder = object : DayBinder<DayViewContainer> {
        override fun create(view: View) = DayViewContainer(view)

        override fun bind(container: DayViewContainer, day: CalendarDay) {
            // minDate and maxDate must be set before day, because the day setter reads these
            // lateinit fields to work out clickability and colour.
            container.minDate = minDate.toLocalDate()
            container.maxDate = maxDate.toLocalDate()
            container.day = day
            // Chosen after day is assigned, since isClickable is recomputed there; out-of-window
            // and adjacent-month cells get a listener that does nothing.
            container.onClickListener = if (container.isClickable) ::onDatePicked else noOpListener
            container.setSelected(selectedDateTime.toLocalDate())
            if (showsRange) container.setInRange(selectedDateTime.toLocalDate())
        }
    }

    private val monthBinder = object : MonthHeaderFooterBinder<MonthHeaderContainer> {
        override fun create(view: View) = MonthHeaderContainer(view)

        override fun bind(container: MonthHeaderContainer, month: CalendarMonth) {
            container.month = (month)
            container.onPrevClicked = ::onPrevMonthClicked
            container.onNextClicked = ::onNextMonthClicked
            container.showHidePrevMonthArrow(todayYearMonth)
            container.updateLegend(firstDayOfWeek)
        }
    }

    // endregion

    // region Event handlers

    private fun onDatePicked(day: CalendarDay) = setDatePart(day.date)

    /**
     * Relies on showingMonth, which only updates once setup() has installed the scroll listener.
     */
    private fun onNextMonthClicked() = calendarView.smoothScrollToMonth(showingMonth.plusMonths(1))

    private fun onPrevMonthClicked() = calendarView.smoothScrollToMonth(showingMonth.minusMonths(1))

    /**
     * Compares the spinner's unclamped value, not the stored one, with the visible month.
     */
    private fun onTimePicked(time: LocalDateTime) {
        setDateTimePart(time)
        // Keep the shown month in sync when the date was changed outside of
        // the calendar's logic.
        if (YearMonth.of(time.year, time.month) != showingMonth) {
            calendarView.smoothScrollToMonth(YearMonth.of(time.year, time.month))
        }
    }

    // endregion

    private fun setDateCellSize() {
        // Converts 42dp to pixels for the cell height, e.g. 84px at a density of 2.0; toInt()
        // drops any fraction.
        val cellHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            42f,
            context.resources.displayMetrics)
        calendarView.daySize = Size(
            Int.MIN_VALUE,
            cellHeight.toInt())
    }

    /**
     * Keeps the current time of day and swaps only the date, e.g. tapping 12 May while 3 May 14:30
     * is selected gives 12 May 14:30, then clamped to the window.
     */
    private fun setDatePart(newDate: LocalDate) {
        if (showsRange) {
            // updateRange runs before selectedDateTime changes, so it still sees the old end of
            // the range.
            updateRange(newDate)
        }
        else if (newDate != selectedDateTime.toLocalDate()) {
            // If we are selecting a new date just re-draw that cell.
            // Everything else stays the same.
            calendarView.notifyDateChanged(newDate, DayOwner.THIS_MONTH)
            // We notify the old value too so its selection is removed.
            calendarView.notifyDateChanged(selectedDateTime.toLocalDate(), DayOwner.THIS_MONTH)
        }
        val newDateTime = LocalDateTime.of(newDate, selectedDateTime.toLocalTime())
        selectedDateTime = newDateTime

        timeSpinner.selectedDate = (selectedDateTime)
    }

    private fun setDateTimePart(newDateTime: LocalDateTime) {
        // Cells are redrawn only when the calendar date changes, so time-only changes cause no
        // redraw.
        if (newDateTime.toLocalDate() != selectedDateTime.toLocalDate()) {
            // If we are selecting a new date just re-draw that cell.
            // Everything else stays the same.
            calendarView.notifyDateChanged(newDateTime.toLocalDate(), DayOwner.THIS_MONTH)
            // We notify the old value too so its selection is removed.
            calendarView.notifyDateChanged(selectedDateTime.toLocalDate(), DayOwner.THIS_MONTH)

            if (showsRange)
                updateRange(newDateTime.toLocalDate())
        }

        selectedDateTime = newDateTime
    }

    /**
     * Jumps without animation; used during setup so the calendar opens on the selected month.
     */
    private fun showSelectedDateMatchesShownMonth() {
        calendarView.scrollToMonth(YearMonth.of(selectedDateTime.year, selectedDateTime.month))
    }

    // Redraws every day from the minimum date up to the later of the new and the selected date
    private fun updateRange(newDate: LocalDate) {
        // Taking the later date makes a shrinking range clear the cells it leaves; e.g. minDate 1
        // Mar, old end 10 Mar and new 5 Mar redraws 1–10 Mar.
        val newDate = if (newDate < selectedDateTime.toLocalDate()) selectedDateTime.toLocalDate() else newDate

        (minDate.toLocalDate()..newDate)
            .forEach {
                // All three owners are notified because setInRange ignores the owner, so
                // adjacent-month copies of a date also show the range.
                calendarView.notifyDateChanged(it, DayOwner.THIS_MONTH)
                calendarView.notifyDateChanged(it, DayOwner.PREVIOUS_MONTH)
                calendarView.notifyDateChanged(it, DayOwner.NEXT_MONTH)
            }
    }

    fun setup() {
        // Binders, cell size and the month window are all set before calendarView.setup builds the
        // months.
        calendarView.dayBinder = dayBinder
        calendarView.monthHeaderBinder = monthBinder
        // Uses a custom cell height
        setDateCellSize()
        calendarView.setup(YearMonth.of(minDate.year, minDate.month), YearMonth.of(maxDate.year, maxDate.month), firstDayOfWeek)
        calendarView.monthScrollListener = { showingMonth = it.yearMonth }
        showSelectedDateMatchesShownMonth()

        isSetup = true
    }

    private val noOpListener: (CalendarDay) -> Unit = {}
}


/**
 * Visits each date from start to endInclusive, both included; nothing runs when start is after the
 * end.
 */
private fun ClosedRange<LocalDate>.forEach(block: (LocalDate) -> Unit) {
    var day = LocalDate.from(start)
    while (contains(day)) {
        block(day)
        day = day.plusDays(1)
    }
}
