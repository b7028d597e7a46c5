/*
 * Draws a sliding on/off switch made of a tinted background, centered text, and a thumb image with
 * an icon that move together along the x axis. A press that lands on the thumb starts a
 * DragSession. Moves then drag the thumb between limits set in onLayout. Release commits the value
 * by which half of the view the finger ended in. setValue stores the state, calls the value
 * listener only for user slides, and redraws thumb position and colors. Until the first layout,
 * thumbWidth and both limits are zero, so onLayout re-places the thumb once real sizes exist.
 */
package eu.normelio.module.lynkcotheme

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

@SuppressLint("ViewConstructor")
class LynkToggle : FrameLayout {

    private val thumbImage = ImageView(context)

    private val iconImage = ImageView(context)

    private val textView = TextView(context)

    var text: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }

    private var thumbWidth = 0f

    /**
     * While true, drags cannot start, though setValue still changes the state.
     */
    var activeOperation = false

    private var value = false

    var onValueChangeListener: ((Boolean) -> Unit)? = null

    var onFocusChangeListener: ((Boolean) -> Unit)? = null

    var leftLimitX = 0f

    var rightLimitX = 0f

    var iconId: Int = 0
        get() = field

        set(iconId) {
            field = iconId
            iconImage.setImageResource(iconId)
        }

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        initialize()
    }

    private fun initialize() {
        background = ContextCompat.getDrawable(context, R.drawable.lynk_toggle_background)

        textView.gravity = Gravity.CENTER
        textView.setTextAppearance(R.style.Lynk_Subtitle)
        addView(textView)

        thumbImage.setImageResource(R.drawable.lynk_toggle_thumb)
        addView(thumbImage)


        iconImage.scaleX = .75f
        iconImage.scaleY = .75f

        addView(iconImage)

        setTouchOnView()
    }

    /**
     * A drag is accepted only when no operation is running, the view is enabled and a value
     * listener exists, so without a listener the switch is display-only.
     */
    private val isToggleUserEnabled get() = !activeOperation && isEnabled && onValueChangeListener != null

    private fun setToggleColor(@ColorRes colorText: Int, @ColorRes colorBackground: Int, @ColorRes colorThumb: Int){

        with (textView) {
            setTextColor(resources.getColor(colorText, null))
        }
        with (background) {
            setTint(resources.getColor(colorBackground, null))
        }
        with (thumbImage) {
            setColorFilter(resources.getColor(colorThumb, null))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchOnView() {
        var dragSession: DragSession? = null

        // Returns true for every event, even when dragging is refused, so touches never reach
        // views or click handling beneath.
        setOnTouchListener { _, e ->
            if (isToggleUserEnabled) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Converts the touch to an offset from the thumb's left edge, and when on,
                        // the thumb sits at the right: width 200, thumbWidth 60, touch at 170
                        // gives 170 - 200 + 60 = 30.
                        val x = if (!value) e.x else e.x - width + thumbWidth

                        // Presses outside the thumb start no session, so the following MOVE and UP
                        // events do nothing.
                        if (x in 0f..thumbWidth) {
                            dragSession = DragSession(anchorX = x)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        dragSession?.update(e, set = true)
                        dragSession = null
                    }

                    MotionEvent.ACTION_MOVE -> dragSession?.update(e)

                    // A cancelled gesture drops the drag and snaps the thumb back to the stored
                    // value without animation.
                    MotionEvent.ACTION_CANCEL -> {
                        dragSession?.close()
                        dragSession = null

                        updateUiFromValue()
                    }
                }

            }
            true
        }
    }

    inner class DragSession(val anchorX: Float) {
        /**
         * Holds the callback returned by grabDragTouchFocus, and close runs it at most once before
         * clearing it.
         */
        var onClose: (() -> Unit)? = grabDragTouchFocus()

        init {
            onFocusChangeListener?.invoke(true)
        }

        fun close() {
            onClose?.invoke()
            onClose = null

            onFocusChangeListener?.invoke(false)
        }

        fun update(event: MotionEvent, set: Boolean = false) {
            // Keeps the grab point under the finger: anchor 30 with the finger at 100 puts the
            // thumb's left edge at 70, before clamping to the limits.
            val relX = event.x - anchorX
            val v = relX.coerceIn(leftLimitX, rightLimitX)

            updateThumb(v)

            if (set) {
                // The value depends on the finger's x against the view centre, not on the thumb,
                // and setValue then animates the thumb to the matching limit.
                setValue(event.x > width / 2, true)
                close()
            }
        }
    }

    private fun updateToggleColor() {
        if (isEnabled) {
            if (value) {
                setToggleColor(R.color.white, R.color.green, R.color.white)
            } else { // value == false
                setToggleColor(R.color.dark_grey, R.color.light_grey, R.color.white)
            }
        } else { // isEnabled == false
            setToggleColor(R.color.medium_grey, R.color.dark_grey, R.color.medium_grey)
        }
    }

    private fun updateUiFromValue(animateIt: Boolean = false) {
        if (value) {
            updateThumb(rightLimitX, animateIt)
        } else {
            updateThumb(leftLimitX, animateIt)
        }

        updateToggleColor()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        thumbWidth = thumbImage.height.toFloat()

        leftLimitX = 0f
        // For width 200 and thumb 60, the thumb's left edge ranges from 0 to 140.
        rightLimitX = width - thumbWidth

        updateUiFromValue()
    }

    /**
     * Subtracts half the view width and adds half the thumb width, so with width 200 and thumb 60,
     * 0 becomes -70 and 140 becomes 70.
     */
    fun toLocalX(x: Float) = x - width / 2f + thumbWidth / 2f

    fun updateThumb(x: Float, animateIt: Boolean = false) {
        val localX = toLocalX(x)

        // Cancelling running animations stops an earlier animated move from overwriting this
        // direct placement.
        if (!animateIt) {
            thumbImage.animate().cancel()
            iconImage.animate().cancel()
            thumbImage.x = localX
            iconImage.x = localX
        } else {
            thumbImage.animate().x(localX).setDuration(200).start()
            iconImage.animate().x(localX).setDuration(200).start()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateToggleColor()

        thumbImage.isEnabled = enabled
        iconImage.isEnabled = enabled
    }

    @JvmOverloads
    fun setValue(value: Boolean, userSlided: Boolean = false) {
        // Only a real change updates the state, and only a user slide notifies the listener, so
        // programmatic calls never echo back through onValueChangeListener.
        if (this.value != value) {
            this.value = value
            if (userSlided) {
                onValueChangeListener?.invoke(value)
            }
        }

        // Runs even when the value is unchanged, so a drag released on the same side still snaps
        // back to its limit.
        updateUiFromValue(animateIt = userSlided)
    }
}
