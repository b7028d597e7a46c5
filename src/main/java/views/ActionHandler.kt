package views

import android.view.View
import dialogs.MenuAction
import message.BaseMessage2

/** A screen that carries out the action picked in a message's menu (the listener hands it on). */
interface ActionHandler {
    fun onMessageClicked(view: View, action: MenuAction, message: BaseMessage2)
}
