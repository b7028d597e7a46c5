/*
 * A custom app bar view that inflates its layout into itself and exposes properties that read or
 * write its title, description, three buttons and background. Setting a click listener shows its
 * button, or makes it invisible when the listener is null. The right image button and the right
 * text button exclude each other: setting either one's listener hides the other and gives it an
 * empty click handler. The child views are looked up in `init` before any property is set, because
 * every setter writes through to them.
 */
package eu.normelio.module.lynkcotheme

import android.view.View
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

class LynkAppBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    var mainView: ConstraintLayout

    var titleView: TextView
    var descView: TextView

    var leftBtnView: AppCompatImageView
    var rightBtnView: AppCompatImageView
    var rightTextBtnView: TextView

    var title: String
        get() = titleView.text.toString()
        set(value) { titleView.text = value }

    var description: String?
        get() = descView.text.toString()
        set(value) {
            // A null value hides the description with GONE, so it takes no space; any non-null
            // string, even an empty one, shows it. The getter returns the text's string, so it
            // never gives back null.
            descView.visibility = if (value == null) GONE else VISIBLE
            descView.text = value
        }

    var leftBtnClickListener: (() -> Unit)? = null
        set(value) {
            // The handler captures the new value, so setting null leaves a handler that does
            // nothing. INVISIBLE, unlike GONE, keeps the button's space in the layout.
            leftBtnView.setOnClickListener {
                value?.invoke()
            }
            leftBtnView.visibility = if (value == null) INVISIBLE else VISIBLE
            field = value
        }

    var rightBtnClickListener: (() -> Unit)? = null
        set(value) {
            // The handler captures the value, so a null listener leaves a click that does nothing.
            rightBtnView.setOnClickListener {
                value?.invoke()
            }
            rightBtnView.visibility = if (value == null) INVISIBLE else VISIBLE

            // The text button is hidden and does nothing while the image button is in use
            rightTextBtnView.setOnClickListener { }
            rightTextBtnView.visibility = INVISIBLE
            field = value
        }

    var rightBtnImageDrawable: Drawable? = null
        set(value) {
            rightBtnView.setImageDrawable(value)
            field = value
        }

    var rightBtnTextClickListener: (() -> Unit)? = null
        set(value) {
            rightTextBtnView.setOnClickListener {
                value?.invoke()
            }
            rightTextBtnView.visibility = if (value == null) INVISIBLE else VISIBLE

            // The image button is hidden and does nothing while the text button is in use
            rightBtnView.setOnClickListener { }
            rightBtnView.visibility = INVISIBLE
            field = value
        }

    var rightBtnText: String
        get() = rightTextBtnView.text.toString()
        set(value) { rightTextBtnView.text = value }

    var backgroundId: Int? = null
        set(value) {
            if (value != null) {
                // A null value leaves the current background as it is; a non-null value is read as
                // a drawable resource id.
                mainView.setBackgroundResource(value)
            }
        }

    var backgroundColor: Int? = null
        set(value) {
            if (value != null) {
                // A null value leaves the current background as it is; a non-null value is used as
                // the color itself, not as a resource id.
                mainView.setBackgroundColor(value)
            }
        }

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflated views become children of this bar.
        inflater.inflate(R.layout.lynk_app_bar, this, true)

        // The bar is not attached yet, so rootView is this view itself and the lookups search the
        // views just inflated.
        val bar = rootView
        mainView = bar.findViewById(R.id.appBarView)
        titleView = bar.findViewById(R.id.appBarTitle)
        descView = bar.findViewById(R.id.appBarDesc)

        leftBtnView = bar.findViewById(R.id.appBarLeftBtn)
        rightBtnView = bar.findViewById(R.id.appBarRightBtn)
        rightTextBtnView = bar.findViewById(R.id.appBarRightBtnText)
        // All buttons start hidden and stay that way until a listener is set for them.
        leftBtnView.visibility = INVISIBLE
        rightBtnView.visibility = INVISIBLE
        rightTextBtnView.visibility = INVISIBLE

        context.theme
            .obtainStyledAttributes(attrs, R.styleable.LynkAppBar,
                0, 0).apply {
                try {
                    // Without a barTitle attribute the title shows "no data". A missing barDesc
                    // gives null, which hides the description through its setter.
                    title = getString(R.styleable.LynkAppBar_barTitle) ?: "no data"
                    description = getString(R.styleable.LynkAppBar_barDesc)

                    // Falls back to close_24 for the left button and info_24 for the right button
                    // when the XML gives no drawable.
                    leftBtnView.setImageResource(getResourceId(R.styleable.LynkAppBar_leftBtnDrawable,
                        R.drawable.close_24
                    ))
                    rightBtnView.setImageResource(getResourceId(R.styleable.LynkAppBar_rightBtnDrawable,
                        R.drawable.info_24
                    ))
                } finally {
                    // Recycling in `finally` releases the typed array even if reading an attribute
                    // throws.
                    recycle()
                }
            }
    }

    companion object {
        /** The right button's click (BorrowClickRouter's kind 5): runs the listener it was given. */
        @JvmStatic
        fun invokeRightBtnClickListener(listener: () -> Unit, view: View) {
            listener()
        }

        /** The right text button's click (LocationFunctionClickRouter): runs the listener it was given. */
        @JvmStatic
        fun invokeRightBtnTextClickListener(listener: () -> Unit, view: View) {
            listener()
        }

        /** The hidden right button's click (AppBarClickListener): it does nothing. */
        @JvmStatic
        fun ignoreRightBtnClick(view: View) {
        }
    }
}
