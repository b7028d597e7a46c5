/*
 * Stacks two text views vertically, the main text above the secondary one, and lets callers set
 * each from a string resource and show or hide the secondary one. The companion's a reads both
 * texts out together as a single accessibility announcement.
 */
package com.ixsafen.android.sdk.capture.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/** The main and secondary texts shown under the capture overlay. */
class OverlayTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val mainText = TextView(context)
    private val secondaryText = TextView(context)

    /**
     * Views appear in the order they are added, so the main text sits above the secondary text.
     */
    init {
        orientation = VERTICAL
        addView(mainText)
        addView(secondaryText)
    }

    companion object {
        /** Accessibility reads the overlay's texts out (KindDispatchRunnable2's kind 14). */
        @JvmStatic
        fun a(view: OverlayTextView) {
            // The two texts are joined with one space, main first.
            view.announceForAccessibility("${view.mainText.text} ${view.secondaryText.text}")
        }
    }

    fun setMainText(@StringRes textResId: Int) {
        mainText.setText(textResId)
    }

    fun setSecondaryText(@StringRes textResId: Int) {
        secondaryText.setText(textResId)
    }

    /**
     * The SDK's own Visibility value is turned into the View constant that it carries.
     */
    fun setSecondaryTextVisibility(visibility: com.ixsafen.android.sdk.capture.utils.Visibility) {
        secondaryText.visibility = visibility.viewVisibility
    }
}
