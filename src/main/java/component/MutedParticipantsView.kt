package component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The moderation entries of a channel; a tap on it goes to [menuClickListener] with OPERATORS, when one is set. */
open class MutedParticipantsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    enum class Menu { OPERATORS, BANNED_PARTICIPANTS }

    /** Told which menu entry was tapped, with the data of the row (none here). */
    fun interface MenuClickListener {
        fun onItemClick(view: View, menu: Menu, data: Any?)
    }

    var menuClickListener: MenuClickListener? = null

    init {
        setOnClickListener(agreement.ui.ClickDispatcher(this, 26))
    }
}
