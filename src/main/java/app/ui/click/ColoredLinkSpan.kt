/*
 * Base class for clickable text spans that draw in a fixed color with optional underline, while
 * subclasses supply onClick.
 */
package app.ui.click

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColoredLinkSpan(
    private val color: Int,
    private val underlined: Boolean,
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underlined
    }
}
