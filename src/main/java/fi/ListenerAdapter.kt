/*
 * Adapts one object to two callback roles, reading its three constructor values differently for
 * each: as a channel sync result callback it stores synced channels and their token, and as a
 * dialog item click listener it dismisses the dialog and forwards the click.
 */
package fi

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.workflow.CommonUtils
import dialogs.DialogListItem
import app.sync.BaseSync
import app.sync.ChannelSync
import app.sync.ChannelSyncResult
import app.channel.ChannelSyncManager
import app.channel.getSyncTokenKey
import listeners.ItemClickListener
import app.chat.query.MessageSortOrder

class ListenerAdapter  (val owner: Any?, val order: Any?, val channel: Any?)  : BaseSync.ResultCallback<Any?>,
    ItemClickListener<DialogListItem?>  {
    override fun onResult(result: Any?) {
        run loop@{
            val syncResult = result as ChannelSyncResult
            val sortOrder = order as MessageSortOrder
            val manager = (owner as ChannelSyncManager)
            val channelSync = channel as ChannelSync
            val list = syncResult.list
            val n = list.size

            // An empty result list changes nothing, not even the stored token; otherwise non-null
            // channels are upserted and the token is saved under the key for this sort order.
            if (n > 0) {
                manager.upsertChannels(sortOrder, list.filterNotNull(), null)
                val tokenKey = sortOrder.getSyncTokenKey()
                CommonUtils.senary.putString(tokenKey, syncResult.token)
                return@loop
            }
        }
    }

    override fun onItemClick(v: View, position: Int, o: DialogListItem?) {
        var items: Array<DialogListItem>? = channel as Array<DialogListItem>?
        var item: DialogListItem? = o
        (owner as AlertDialog).dismiss()
        if(order != null) {
            (order as ItemClickListener<DialogListItem>).onItemClick(v,position, items!![position])
        }
    }

}
