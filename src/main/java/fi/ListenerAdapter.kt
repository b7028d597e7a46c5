package fi

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.workflow.CommonUtils
import cq.DialogItem
import app.sync.BaseSync
import app.sync.ChannelSync
import app.sync.ChannelSyncResult
import app.channel.ChannelSyncManager
import app.channel.getSyncTokenKey
import lp.ItemClickListener
import app.chat.query.MessageSortOrder

/**
 * The three slots depend on the role. For sync results they hold the manager, the sort order and
 * the ChannelSync. For item clicks they hold the dialog, the listener and the item array.
 */
class ListenerAdapter  (val owner: Any?, val order: Any?, val channel: Any?)  : BaseSync.ResultCallback,
    ItemClickListener  {
    override fun onResult(result: Any?) {
        run loop@{
            val syncResult = result as ChannelSyncResult
            val sortOrder = order as MessageSortOrder
            val manager = (owner as ChannelSyncManager)
            val channelSync = channel as ChannelSync
            val list = syncResult.list
            val n = list.size

            // An empty list leaves both the channels and the stored token unchanged.
            if (n > 0) {
                manager.upsertChannels(sortOrder, list, null)
                // Each sort order keeps its own sync token.
                val tokenKey = getSyncTokenKey(sortOrder)
                CommonUtils.senary.putString(tokenKey, syncResult.token)
                return@loop
            }
        }
    }

    override fun onItemClick(v: View?, position: Int, o: Any?) {
        var items: Array<DialogItem>? = channel as Array<DialogItem>?
        var item: DialogItem? = o as DialogItem?
        (owner as AlertDialog).dismiss()
        // The dialog closes before the click is forwarded. The listener receives items[position],
        // not o, so items must be non-null whenever a listener is set.
        if(order != null) {
            (order as ItemClickListener).onItemClick(v,position, items!![position])
        }
    }

}
