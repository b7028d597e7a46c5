package viewmodel

import androidx.lifecycle.ViewModel
import app.channel.broadcast.CompletionNotifier
import error.SendbirdException

/**
 * A channel's member list state: [updateUser] asks the server for a member's new state through
 * [userUpdater], which the screen sets once its channel is loaded; the reply goes to the handler.
 */
open class MemberListViewModel : ViewModel() {
    var userUpdater: ((String, CompletionNotifier) -> Unit)? = null

    /** Without a loaded channel the handler gets the failure at once. */
    fun updateUser(userId: String, handler: CompletionNotifier) {
        val updater = userUpdater
        if (updater == null) {
            handler.onComplete(SendbirdException("channel instance not exists", 0))
        } else {
            updater(userId, handler)
        }
    }
}
