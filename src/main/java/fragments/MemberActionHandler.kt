package fragments

import android.view.View
import app.channel.member.Member
import app.channel2.ResponseHandler
import app.channel2.addOperators
import app.channel2.removeOperators
import channelcommand.TimedMuteCommand
import channelcommand.UnmuteUserCommand
import channelcommand.UserBanCommand
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.UserUpdateCompletionNotifier
import com.normelio.prod.normelio_app_android.R
import dialog.WaitingDialog
import dialogs.DialogListItem
import error.SendbirdException
import listeners.ItemClickListener
import modules.MemberListModule
import viewmodel.MemberListViewModel

/**
 * The choice made in a member's options dialog on the member list ([kind] 0): register or
 * unregister [member] as operator, mute or unmute, or ban them from the channel of [module].
 * The waiting indicator shows while the request runs; the reply closes it and a failure is shown
 * (UserUpdateCompletionNotifier, the member list's user update result).
 */
class MemberActionHandler(
    private val fragment: MemberListFragment,
    private val module: MemberListModule,
    private val viewModel: MemberListViewModel,
    private val member: Member,
    private val kind: Int,
) : ItemClickListener<DialogListItem> {

    override fun onItemClick(view: View, position: Int, data: DialogListItem) {
        val context = fragment.context ?: return
        val loadingHandler = module.loadingDialogHandler
        if (loadingHandler != null) {
            loadingHandler.showWaitingDialog()
        } else {
            WaitingDialog.show(context)
        }
        val result = UserUpdateCompletionNotifier(fragment, 0)
        val channel = module.channel
        if (channel == null) {
            result.onComplete(SendbirdException("channel instance not exists", 0))
            return
        }
        val userId = member.userId
        val handler = ResponseHandler(result, 0)
        val requestQueue = channel.context.requestQueue
        when (data.key) {
            R.string.sb_text_register_operator -> channel.addOperators(listOf(userId), handler)
            R.string.sb_text_unregister_operator -> channel.removeOperators(listOf(userId), handler)
            R.string.sb_text_mute_member -> requestQueue.sendRequestAsync(TimedMuteCommand(channel.url, userId, false), null, handler)
            R.string.sb_text_unmute_member -> requestQueue.sendRequestAsync(UnmuteUserCommand(channel.url, userId, false), null, handler)
            R.string.sb_text_ban_member -> requestQueue.sendRequestAsync(UserBanCommand(false, channel.url, userId), null, handler)
            else -> WaitingDialog.dismiss()
        }
    }
}
