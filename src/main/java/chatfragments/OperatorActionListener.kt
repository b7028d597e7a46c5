package chatfragments

import android.view.View
import app.channel.broadcast.CompletionNotifier
import app.channel.member.User
import app.channel2.ResponseHandler
import app.channel2.removeOperators
import com.normelio.prod.normelio_app_android.R
import dialogs.DialogListItem
import listeners.ItemClickListener
import log.Logger

/**
 * The options dialog of an operator of an open channel's list: "unregister operator" takes
 * [user]'s operator status away; without a loaded channel nothing happens.
 */
class OperatorActionListener(
    private val fragment: OpenChannelOperatorListFragment,
    private val user: User,
) : ItemClickListener<DialogListItem> {
    override fun onItemClick(view: View, position: Int, data: DialogListItem) {
        if (data.key != R.string.sb_text_unregister_operator) return
        val channel = fragment.channel ?: return
        channel.removeOperators(listOf(user.userId), ResponseHandler(CompletionNotifier { e ->
            if (e != null) Logger.e(e, "unregister operator failed")
        }, 0))
    }
}
