package dispatch

import android.view.View
import app.channel.broadcast.CompletionNotifier
import app.channel.member.User
import app.channel2.ResponseHandler
import channelcommand.UnmuteUserCommand
import com.normelio.prod.normelio_app_android.R
import dialogs.DialogListItem
import fragments.MutedParticipantsFragment
import listeners.ItemClickListener

/**
 * The row picked in a list dialog; [kind] selects what is done with [target] and [item]. Kind 10:
 * the muted participants list's "unmute" for the user [item] in the fragment's open channel; a
 * failure is shown as a toast.
 */
class DialogItemClickHandler(private val kind: Int, private val target: Any, private val item: Any) :
    ItemClickListener<DialogListItem> {

    override fun onItemClick(view: View, position: Int, data: DialogListItem) {
        when (kind) {
            10 -> {
                val fragment = target as MutedParticipantsFragment
                val user = item as User
                val channel = fragment.viewModel.channel ?: return
                val handler = CompletionNotifier { e ->
                    if (e != null) fragment.toastError(R.string.sb_text_error_unmute_member)
                }
                channel.context.requestQueue.sendRequestAsync(
                    UnmuteUserCommand(channel.url, user.userId, true), null, ResponseHandler(handler, 0))
            }
        }
    }
}
