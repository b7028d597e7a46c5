/*
 * Draws a ring whose knob angle stands for a date-time. The user changes that date-time by
 * dragging the knob or by tapping the inner view's day arrows. selectedDate is the shared state:
 * touch and arrow handlers clamp a new value to minDate and maxDate, assign it, then notify
 * listeners. The setter forwards the value to the inner view and redraws. The role flags choose
 * the inner view's caption, and a tick sound plays when a drag changes the date.
 */
package eu.normelio.module.carsharing.core.ui.views.timespinner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.ui.views.timespinner.internal.TimeSpinnerEndTimeInternalView
import eu.normelio.module.carsharing.core.ui.views.timespinner.util.AngleConverter
import java.time.LocalDateTime
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import ir.Translator

class TimeSpinner : ViewGroup, ArrowButtonListener, KoinComponent {
  private val i18n: Translator by
      ViewPreviewI18n(context).let { preview ->
        when {
          // In edit mode the preview translator is used instead of the one injected through Koin.
          isInEditMode -> lazyOf<Translator>(preview)
          else -> inject<Translator>()
        }
      }

  private lateinit var style: TimeSpinnerStyle

  private var center = PointF()
  private var circleRadius: Float = 0f

  private var mPlayer: MediaPlayer? = null
  private var insideDim = 0
  private lateinit var internalView: TimeSpinnerEndTimeInternalView

  private val converter = AngleConverter()

  /**
   * Changing either bound only redraws; it does not re-clamp selectedDate.
   */
  var minDate: LocalDateTime = converter.snapDateToGrid(LocalDateTime.now())
    set(value) {
      field = value
      invalidate()
    }

  var maxDate: LocalDateTime? = null
    set(value) {
      field = value
      invalidate()
    }

  var selectedDate: LocalDateTime = converter.snapDateToGrid(LocalDateTime.now())
    set(value) {
      // Each assignment is clamped and pushed to the inner view, but listeners are not called
      // here, so callers notify them.
      field = value.coerceIn(minDate, maxDate) as LocalDateTime
      internalView.onTimeChanged(field)
      invalidate()
    }

  var isStart: Boolean = false
    set(value) {
      // The new value goes straight to updateTexts, because the field still holds the old value
      // during this call.
      updateTexts(isLender && !isExtensionRequest, value, isExtensionRequest)
      field = value
    }

  var isLender: Boolean = false
    set(value) {
      updateTexts(value && !isExtensionRequest, isStart, isExtensionRequest)
      field = value
    }

  var isExtensionRequest: Boolean = false
    set(value) {
      internalView.toggleMinimized(value)
      // Passing false for the lender flag makes an extension request always show the extension
      // caption.
      updateTexts(false, isStart, value)
      field = value
    }

  val listeners: MutableList<TimeChangedListener> = ArrayList()

  private fun init(context: Context, attrs: AttributeSet?) {
    setBackgroundColor(Color.TRANSPARENT)
    style = TimeSpinnerStyle(context, attrs)

    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeSpinner, 0, 0)

    val layoutId =
        R.layout.time_spinner_end_time_embedded_mobile
    this@TimeSpinner.internalView =
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(layoutId, this, false) as TimeSpinnerEndTimeInternalView
    this@TimeSpinner.internalView.onTimeChanged(this@TimeSpinner.selectedDate)
    listeners.forEach { it.onTimeChanged(selectedDate) }

    internalView.arrowListener = (this)
    internalView.toggleMinimized(isExtensionRequest)

    updateTexts(isLender, isStart, isExtensionRequest)

    addView(this@TimeSpinner.internalView)

    typedArray.recycle()
  }

  /**
   * Lender captions win over the extension caption, and the extension caption wins over the borrow
   * captions. For example, lender plus start gives share-from, while a non-lender extension gives
   * extend-until whatever isStart is.
   */
  private fun updateTexts(isLender: Boolean, isStart: Boolean, isExtension: Boolean = false) {
    val toSet =
        if (isLender && isStart) {
          R.string.car_sharing_share_from
        } else if (isLender) {
          R.string.car_sharing_share_until
        } else if (isExtension) {
          R.string.car_sharing_extension_extend_until
        } else if (isStart) R.string.car_sharing_borrow_from else R.string.car_sharing_borrow_until
    internalView.findViewById<TextView>(R.id.text_share).setText(i18n.translate(toSet))
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    mPlayer = if (!isInEditMode) MediaPlayer.create(getContext(), R.raw.tick) else null
    init(context, attrs)
  }
  constructor(context: Context) : super(context) {
    mPlayer = if (!isInEditMode) MediaPlayer.create(getContext(), R.raw.tick) else null
    init(context, null)
  }

  /**
   * Sizes the view from the width alone. For example, take width 1000, no padding, knobRadius 40
   * and strokeWidth 20. Then circleRadius is 500 - 80 = 420, height is 840 + 80 + 16 = 936, and
   * center is (500, 468). insideDim is (420 - 10) / 1.414 ≈ 289, so the inner view is measured as
   * a 578-pixel square.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val size = MeasureSpec.getSize(widthMeasureSpec)

    val screenCenterX = size * 0.5f
    val xPadding = paddingStart + paddingEnd
    val ringWidth = screenCenterX - xPadding
    circleRadius = ringWidth - style.knobRadius * 2

    val yPadding = paddingTop + paddingBottom
    val ringHeight = circleRadius * 2 + yPadding

    val totalHeight = ringHeight + style.knobRadius * 2 + 16

    center.set(screenCenterX, totalHeight * 0.5f)

    val squareSide = circleRadius + 2 * paddingStart

    val insideDiagonal = squareSide - (style.strokeWidth * 0.5f)

    // Half side of the square that fits inside the ring
    val halfInsideDiagonal = (insideDiagonal / sqrt(2.0).toFloat())
    insideDim = halfInsideDiagonal.toInt()

    val childMeasure = MeasureSpec.makeMeasureSpec(2 * insideDim, MeasureSpec.EXACTLY)
    internalView.measure(childMeasure, childMeasure)

    setMeasuredDimension(size, totalHeight.toInt())
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    val centerX = center.x.toInt()
    val centerY = center.y.toInt()
    // Centres the inner view on the ring and extends it by twice the start padding on each side
    // beyond its measured size.
    internalView.layout(
        centerX - insideDim - 2 * paddingStart,
        centerY - insideDim - 2 * paddingStart,
        centerX + insideDim + 2 * paddingStart,
        centerY + insideDim + 2 * paddingStart,
    )
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Releases the player on detach so its media resources do not outlive the view.
    mPlayer?.apply { release() }
    mPlayer = null
  }

  override fun onDraw(canvas: Canvas) {
    val knobAngle = getKnobAngle(selectedDate)

    // Leaves a gap of 2 * offset degrees centred on the knob. With knobRadius 40, offset is about
    // 6.4, so the arc sweeps about 347 degrees.
    val offset = style.knobRadius / 2 / PI.toFloat()

    canvas.drawArc(
        center.x - circleRadius,
        center.y - circleRadius,
        center.x + circleRadius,
        center.y + circleRadius,
        knobAngle.toFloat() / PI.toFloat() * 180f + offset,
        360f - 2 * offset,
        false,
        style.getArcPaint(measuredWidth.toFloat(), measuredHeight.toFloat(), knobAngle.toFloat()),
    )

    val knobCenterX = center.x + cos(knobAngle).toFloat() * circleRadius
    val knobCenterY = center.y + sin(knobAngle).toFloat() * circleRadius

    // The fill is 22 pixels smaller in radius than the stroke circle drawn over it.
    canvas.drawCircle(knobCenterX, knobCenterY, style.knobRadius - 22F, style.knobFillPaint)
    canvas.drawCircle(knobCenterX, knobCenterY, style.knobRadius, style.knobStrokePaint)
  }

  private fun getKnobAngle(endTime: LocalDateTime): Double = converter.dateToCorrectedAngle(endTime)

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Keeps the parent from intercepting the rest of the gesture, so a scrolling container cannot
    // take over the drag.
    parent.requestDisallowInterceptTouchEvent(true)

    if (super.onTouchEvent(event)) {
      return true
    }

    if (event.pointerCount == 1) {
      val oldSelectedDate = selectedDate
      val offsetRadiansToCenter = getKnobAngle(selectedDate)

      // Halving width and height gives center, because onMeasure sets the measured size to the
      // values it halves for center.
      val touchAngle =
          converter.xyToAngle(
              event.x - width * 0.5,
              event.y - height * 0.5,
          )

      // Angle between the touch and the knob, turned into minutes to move the selection
      val rotationTo =
          converter.normalize(touchAngle - offsetRadiansToCenter).let(converter::angleToMinutes)
      // Clamps here before assigning, and the setter clamps again and updates the inner view.
      selectedDate =
          this.selectedDate.plusMinutes(rotationTo).run {
            when {
              isBefore(minDate) -> minDate
              maxDate != null && isAfter(maxDate) -> requireNotNull(maxDate)
              else -> this
            }
          }
      // Every single-pointer event notifies listeners, even when the date is unchanged. The tick
      // plays only on a real change, and seekTo(0) restarts a tick that is still playing.
      listeners.forEach { it.onTimeChanged(this.selectedDate) }

      if (oldSelectedDate != this.selectedDate) {
        mPlayer?.apply {
          seekTo(0)
          start()
        }
      }
    }

    // Returning true for every event keeps move events coming for the whole gesture.
    return true
  }

  override fun onRightArrowClicked() {
    this.selectedDate.plusDays(1L).let {
      // Arrows step by whole days and clamp only at the bound they move toward. Each tap notifies
      // listeners but plays no tick.
      this.selectedDate = if (maxDate != null && it.isAfter(maxDate)) maxDate!! else it
    }
    listeners.forEach { it.onTimeChanged(this.selectedDate) }
  }

  override fun onLeftArrowClicked() {
    this.selectedDate.minusDays(1).let {
      this.selectedDate = if (it.isBefore(minDate)) minDate else it
    }
    listeners.forEach { it.onTimeChanged(this.selectedDate) }
  }

  fun interface TimeChangedListener {
    fun onTimeChanged(endTime: LocalDateTime)
  }
}
