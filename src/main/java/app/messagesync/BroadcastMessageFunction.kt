/*
 * Wraps one message as a function that, applied to a channel listener, reports the message through
 * onMessageChanged; AutoResendTask hands it to broadcastInternal.
 */
package app.messagesync

import app.channel.ChannelEventListener
import kotlin.jvm.functions.Function1
import message.BaseMessage2

class BroadcastMessageFunction(val message: BaseMessage2):
    Function1<ChannelEventListener, Unit> {

    override fun invoke(handler: ChannelEventListener) {
        handler.onMessageChanged(message);
    }
}
