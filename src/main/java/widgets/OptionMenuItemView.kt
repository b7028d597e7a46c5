package widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A row of an options menu; a tap on it goes to [optionMenuItemClickListener], when one is set. */
open class OptionMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var optionMenuItemClickListener: OnClickListener? = null

    init {
        setOnClickListener(mypages.ViewClickRouter(this, 19))
    }
}
