package listeners

import android.view.View
import dialogs.MenuAction
import message.BaseMessage2

/** Told that [action] was picked in the menu of [message], shown from [view]. */
fun interface MessageClickListener {
    fun onMessageClicked(view: View, action: MenuAction, message: BaseMessage2)
}
