package viewmodel

import androidx.lifecycle.ViewModel
import app.channel.member.User
import listeners.ItemClickListener

/** A user list screen's state: what the profile dialog's button hands the user on to. */
open class UserListViewModel : ViewModel() {
    var profileHandler: ItemClickListener<User>? = null
}
