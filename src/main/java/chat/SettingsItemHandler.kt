package chat

import android.view.View
import dialogs.DialogListItem
import handlers.DialogItemHandler
import listeners.ItemClickListener

/**
 * The row click of a settings list dialog; [kind] says whose. 1: the open channel settings' rows,
 * which change the channel's name or cover as a channel settings row does.
 */
class SettingsItemHandler(private val target: Any?, private val kind: Int) : ItemClickListener<DialogListItem> {

    override fun onItemClick(view: View, position: Int, data: DialogListItem) {
        when (kind) {
            1 -> DialogItemHandler(target as OpenChannelSettingsFragment, 26).onItemClick(view, position, data)
        }
    }
}
