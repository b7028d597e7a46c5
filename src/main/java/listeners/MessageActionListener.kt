package listeners

import android.view.View
import message.BaseMessage2

/** Told that an action of [message] at [position] was picked in [view]; [data] is the action's value. */
fun interface MessageActionListener {
    fun onMessageAction(position: Int, view: View?, message: BaseMessage2, data: String?)
}
