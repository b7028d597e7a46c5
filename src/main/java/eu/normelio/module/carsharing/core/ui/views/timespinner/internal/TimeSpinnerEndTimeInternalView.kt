/*
 * Shows a spinner's end time and date and forwards taps on the two arrow images to arrowListener.
 * Updates come in through onTimeChanged, which compares against the last end time it received, so
 * only the parts that changed are rewritten. toggleMinimized switches the layout by moving the
 * guideline, showing or hiding the date controls and changing the text sizes. The runtime date and
 * time formatters are resolved lazily from Koin, so Koin is queried only when a formatter is first
 * used.
 */
package eu.normelio.module.carsharing.core.ui.views.timespinner.internal

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.ui.views.timespinner.ArrowButtonListener
import eu.normelio.module.carsharing.core.ui.views.timespinner.TimeSpinner
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

class TimeSpinnerEndTimeInternalView : ConstraintLayout, TimeSpinner.TimeChangedListener, KoinComponent {

    /**
     * Null until the first onTimeChanged call, which makes that first call fill in both the time
     * and the date.
     */
    private var lastEndTime: LocalDateTime? = null
    /**
     * Arrow clicks are dropped while this is null.
     */
    var arrowListener: ArrowButtonListener? = null

    // Layout previews get a fixed ISO format; at runtime the formatter comes from Koin
    private val dateFormatter: DateTimeFormatter by if (isInEditMode) {
        lazyOf(DateTimeFormatter.ISO_DATE)
    } else {
        // inject returns a Lazy, so the lookup happens on the first format call and not while the
        // view is being built.
        GlobalContext.get().inject<DateTimeFormatter>(named("dayOfWeekMonthDayFormat"), LazyThreadSafetyMode.SYNCHRONIZED)
    }


    private val timeFormatter: DateTimeFormatter by if (isInEditMode) {
        lazyOf(DateTimeFormatter.ISO_TIME)
    } else {
        GlobalContext.get().inject<DateTimeFormatter>(named("hourMinuteFormat"), LazyThreadSafetyMode.SYNCHRONIZED)
    }


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Passes the same flag to both steps: true shows the date controls and uses the minimized text
     * sizes.
     */
    fun toggleMinimized(isMinimized: Boolean) {
        toggleDateControls(isMinimized)
        adjustLabels(isMinimized)

        invalidate()
    }

    /**
     * getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the sizes from being scaled a
     * second time.
     */
    private fun adjustLabels(isMinimized: Boolean) {

        if(isMinimized){
            findViewById<TextView>(R.id.text_share)
                    .setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.time_spinner_minimized_label_text_size)
                    )
            findViewById<TextView>(R.id.tvTime)
                    .setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.time_spinner_minimized_time_text_size)
                    )
        } else {
            findViewById<TextView>(R.id.text_share)
                    .setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.time_spinner_label_text_size)
                    )
            findViewById<TextView>(R.id.tvTime)
                    .setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.time_spinner_time_text_size)
                    )
        }
    }

    /**
     * True puts the guideline at 40% and shows the arrows and date; false puts it at 50%.
     * INVISIBLE hides the views but keeps their space in the layout.
     */
    private fun toggleDateControls(shouldShow: Boolean) {
        if (shouldShow) {
            findViewById<Guideline>(R.id.guideline)
                    .setGuidelinePercent(0.4f)
        } else {
            findViewById<Guideline>(R.id.guideline)
                    .setGuidelinePercent(0.5f)
        }

        findViewById<ImageView>(R.id.btnLeft).visibility =
                if (shouldShow) View.VISIBLE else View.INVISIBLE

        findViewById<TextView>(R.id.tvDate).visibility =
                if (shouldShow) View.VISIBLE else View.INVISIBLE

        findViewById<ImageView>(R.id.btnRight).visibility =
                if (!shouldShow) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Children exist only after inflation. The click lambdas read arrowListener when a tap
     * happens, so the listener can be assigned later.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<ImageView>(R.id.btnLeft)?.setOnClickListener { arrowListener?.onLeftArrowClicked() }
        findViewById<ImageView>(R.id.btnRight)?.setOnClickListener { arrowListener?.onRightArrowClicked() }
    }

    override fun onTimeChanged(endTime: LocalDateTime) {
        // The time text is rewritten only when the hour or minute differs, so a change in seconds
        // alone does nothing here.
        if (lastEndTime == null || (endTime.hour != lastEndTime?.hour || endTime.minute != lastEndTime?.minute)) {
            findViewById<TextView?>(R.id.tvTime)?.text = timeFormatter.format(endTime)
        }

        // When the end time falls on the current calendar day (same year and day of year), the
        // date reads "today" and the left arrow is disabled; other days show the formatted date
        // with the arrow enabled.
        if (lastEndTime == null || endTime.dayOfYear != lastEndTime?.dayOfYear) {
            val today = LocalDateTime.now()
            if (today.year == endTime.year && today.dayOfYear == endTime.dayOfYear) {
                findViewById<TextView?>(R.id.tvDate)?.setText(R.string.today)
                findViewById<ImageView>(R.id.btnLeft).isEnabled = false
            } else {
                findViewById<TextView?>(R.id.tvDate)?.text = dateFormatter.format(endTime)
                findViewById<ImageView>(R.id.btnLeft).isEnabled = true
            }
        }

        // Saved only after both checks, so the comparisons above use the previous value.
        lastEndTime = endTime
    }
}
