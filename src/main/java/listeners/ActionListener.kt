package listeners

import android.view.View
import message.BaseMessage2
import models.Action

/** Told that the [action] of a notification template in [message] was tapped in [view]. */
fun interface ActionListener {
    fun onAction(view: View, action: Action, message: BaseMessage2)
}
