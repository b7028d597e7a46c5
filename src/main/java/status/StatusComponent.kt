package status

import android.view.View
import state.ScreenStatus

/**
 * Shows a screen's status over its content: [progressView] while loading, [messageView] when the
 * screen is empty or failed, neither when [ScreenStatus.Type.NONE].
 */
class StatusComponent(private val progressView: View, private val messageView: View) {
    var status: ScreenStatus.Type = ScreenStatus.Type.NONE
        private set

    fun show(type: ScreenStatus.Type) {
        status = type
        progressView.visibility = if (type == ScreenStatus.Type.LOADING) View.VISIBLE else View.GONE
        messageView.visibility =
            if (type == ScreenStatus.Type.EMPTY || type == ScreenStatus.Type.ERROR) View.VISIBLE else View.GONE
    }
}
