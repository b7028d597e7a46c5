package components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The profile card of a chat member; a tap on it goes to [clickListener], when one is set. */
open class ProfileComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var clickListener: OnClickListener? = null

    init {
        setOnClickListener(mypages.ViewClickRouter(this, 27))
    }
}
