package widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** One option's row of a poll message; a tap on it (to vote or take the vote back) goes to [optionClickListener], when one is set. */
open class PollOption @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var optionClickListener: View.OnClickListener? = null

    init {
        setOnClickListener(agreement.ui.ClickDispatcher(this, 19))
    }

    /** Passes a tap on this row on to [optionClickListener]; with none set the tap is ignored. */
    fun handleClick(view: View) {
        optionClickListener?.onClick(view)
    }
}
