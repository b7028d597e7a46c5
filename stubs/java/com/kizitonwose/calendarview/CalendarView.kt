/*
 * Stand-in for com.kizitonwose.calendarview.CalendarView, which Maven Central does not serve: a
 * horizontally paged RecyclerView of months between setup's first and last month. Each month is a
 * header (cv_monthHeaderResource, filled by monthHeaderBinder), six weeks of seven day cells
 * (cv_dayViewResource, filled by dayBinder) and a footer (cv_monthFooterResource). The month
 * holders are the calendar internals of calendar/ (MonthViewHolder, MonthInfo, DayHolder,
 * ViewConfig). Only the members that the app calls.
 */
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarScrollListener
import calendar.DayHolder
import calendar.MonthInfo
import calendar.MonthViewHolder
import calendar.ViewConfig
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.utils.Size
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Reads only attributes written on the view's own XML tag, not those set by a style or theme,
     * and reads neither cv_orientation nor cv_scrollMode.
     */
    val viewConfig = ViewConfig(
        attrs?.getAttributeResourceValue(APP_NS, "cv_dayViewResource", 0) ?: 0,
        attrs?.getAttributeResourceValue(APP_NS, "cv_monthHeaderResource", 0) ?: 0,
        attrs?.getAttributeResourceValue(APP_NS, "cv_monthFooterResource", 0) ?: 0,
        null,
    )

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }
    /**
     * Setting this stub's footer binder does not rebind anything, so months already bound keep
     * their old footers; the library rebinds here as it does for the other two binders.
     */
    var monthFooterBinder: MonthHeaderFooterBinder<*>? = null

    /** Width Int.MIN_VALUE: the seven cells share the view's width. Height Int.MIN_VALUE: as laid out. */
    var daySize: Size = Size(Int.MIN_VALUE, Int.MIN_VALUE)
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    /** Told the month that shows once scrolling settles. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    private val monthAdapter = MonthAdapter()
    private var lastNotifiedMonth: CalendarMonth? = null

    init {
        // The calendar is always horizontal and paged here, whereas the library takes both from
        // cv_orientation and cv_scrollMode.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(CalendarScrollListener(this))
        adapter = monthAdapter
    }

    /** Shows the months from [startMonth] to [endMonth], weeks starting on [firstDayOfWeek]. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val months = mutableListOf<CalendarMonth>()
        var month = startMonth
        while (month <= endMonth) {
            months += monthOf(month, firstDayOfWeek)
            month = month.plusMonths(1)
        }
        monthAdapter.months = months
        monthAdapter.notifyDataSetChanged()
        post { notifyMonthScrollListenerIfNeeded() }
    }

    fun scrollToMonth(month: YearMonth) {
        val position = monthAdapter.positionOf(month)
        if (position >= 0) {
            scrollToPosition(position)
            post { notifyMonthScrollListenerIfNeeded() }
        }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val position = monthAdapter.positionOf(month)
        if (position >= 0) smoothScrollToPosition(position)
    }

    /** Binds again the cell of [date] in the month that [owner] places it in. */
    fun notifyDateChanged(date: LocalDate, owner: DayOwner = DayOwner.THIS_MONTH) {
        val month = when (owner) {
            DayOwner.PREVIOUS_MONTH -> YearMonth.from(date).plusMonths(1)
            DayOwner.THIS_MONTH -> YearMonth.from(date)
            DayOwner.NEXT_MONTH -> YearMonth.from(date).minusMonths(1)
        }
        val position = monthAdapter.positionOf(month)
        if (position >= 0) monthAdapter.notifyItemChanged(position)
    }

    /** Tells monthScrollListener the month that now shows, once for each month. */
    fun notifyMonthScrollListenerIfNeeded() {
        val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            .takeIf { it >= 0 } ?: (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val month = monthAdapter.months.getOrNull(position) ?: return
        if (month != lastNotifiedMonth) {
            lastNotifiedMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    private fun monthOf(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val first = yearMonth.atDay(1)
        val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        val start = first.minusDays(lead.toLong())
        // A month always has six weeks here; the library's default out-date style, END_OF_ROW,
        // ends the month at the row holding its last day, so many months get fewer rows.
        val weeks = (0 until 6).map { week ->
            (0 until 7).map { day ->
                val date = start.plusDays((week * 7 + day).toLong())
                val owner = when {
                    date < first -> DayOwner.PREVIOUS_MONTH
                    YearMonth.from(date) == yearMonth -> DayOwner.THIS_MONTH
                    else -> DayOwner.NEXT_MONTH
                }
                CalendarDay(date, owner)
            }
        }
        return CalendarMonth(yearMonth, weeks)
    }

    /** One page a month; its holders are calendar.MonthViewHolder. */
    inner class MonthAdapter : RecyclerView.Adapter<MonthViewHolder>() {
        var months: List<CalendarMonth> = emptyList()
        val headerViewId = View.generateViewId()
        val footerViewId = View.generateViewId()

        fun positionOf(month: YearMonth) = months.indexOfFirst { it.yearMonth == month }

        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(parent.width.takeIf { it > 0 } ?: LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            root.addView(sectionView(inflater, root, viewConfig.monthHeaderRes, headerViewId))
            val body = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            repeat(6) {
                val week = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
                repeat(7) {
                    val cell = if (viewConfig.dayViewRes != 0) inflater.inflate(viewConfig.dayViewRes, week, false) else View(parent.context)
                    week.addView(cell, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                }
                body.addView(week)
            }
            root.addView(body)
            root.addView(sectionView(inflater, root, viewConfig.monthFooterRes, footerViewId))
            return MonthViewHolder(this, root, emptyList(), monthHeaderBinder.asDayHolderBinder(), monthFooterBinder.asDayHolderBinder())
        }

        private fun sectionView(inflater: LayoutInflater, root: ViewGroup, res: Int, viewId: Int): View =
            (if (res != 0) inflater.inflate(res, root, false) else View(root.context)).apply { id = viewId }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            val month = months[position]
            val monthInfo = MonthInfo(month.weekDays.flatten())
            bindSection(holder.headerView, holder.headerBinder, month)
            bindSection(holder.footerView, holder.footerBinder, month)
            val body = (holder.itemView as ViewGroup).getChildAt(1) as ViewGroup
            val binder = dayBinder as DayBinder<DayHolder>?
            monthInfo.days.forEachIndexed { index, day ->
                val cell = (body.getChildAt(index / 7) as ViewGroup).getChildAt(index % 7)
                // A height of Int.MIN_VALUE keeps the cell's laid-out height here, whereas the
                // library makes the cell square, as high as one seventh of the width.
                if (daySize.height != Int.MIN_VALUE) cell.layoutParams.height = daySize.height
                if (binder != null) {
                    val container = cell.tag as? DayHolder ?: binder.create(cell).also { cell.tag = it }
                    binder.bind(container, day)
                }
                if (index == 0) holder.firstDay = cell.tag as? DayHolder
                holder.lastDay = cell.tag as? DayHolder
            }
        }

        private fun bindSection(view: View, binder: MonthHeaderFooterBinder<DayHolder>?, month: CalendarMonth) {
            binder ?: return
            val container = view.tag as? DayHolder ?: binder.create(view).also { view.tag = it }
            binder.bind(container, month)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun MonthHeaderFooterBinder<*>?.asDayHolderBinder() = this as MonthHeaderFooterBinder<DayHolder>?

    private companion object {
        const val APP_NS = "http://schemas.android.com/apk/res-auto"
    }
}
