package status

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The chat UI kit's frame over a list that shows loading, error or empty; hidden in NONE. */
class StatusFrame(context: Context) : FrameLayout(context) {
    enum class Mode { NONE, LOADING, ERROR, EMPTY }

    var mode: Mode = Mode.NONE
        set(value) {
            field = value
            visibility = if (value == Mode.NONE) View.GONE else View.VISIBLE
        }

    init {
        visibility = View.GONE
    }
}
