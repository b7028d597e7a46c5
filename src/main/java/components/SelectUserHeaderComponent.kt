package components

import android.view.View

/**
 * The header of a chat UI kit user selection screen: [selectedCount] users are picked, and its
 * confirm button (once created) is enabled only while there is one.
 */
class SelectUserHeaderComponent {
    var confirmButton: View? = null
    var selectedCount: Int = 0
        private set

    fun notifySelectedUserChanged(count: Int) {
        selectedCount = count
        confirmButton?.isEnabled = count > 0
    }
}
