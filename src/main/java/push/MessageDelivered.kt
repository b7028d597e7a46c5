package push

import app.channel.broadcast.CompletionNotifier
import message.BaseMessage2
import util.executor.ResponseDispatcher

/**
 * Records that [message] reached the app over the connection: its id joins the acknowledged ids,
 * so a push notification for the same message is not acknowledged again. [notifier], when given,
 * hears that it is done.
 */
internal fun PushTokenManager.messageDelivered(message: BaseMessage2, notifier: CompletionNotifier?) {
    synchronized(tokenSet) { tokenSet.add(message.messageId.toString()) }
    notifier?.let { ResponseDispatcher.post(ClearTokenCallback, it) }
}
