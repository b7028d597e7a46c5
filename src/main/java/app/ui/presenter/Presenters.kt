package app.ui.presenter

import androidx.fragment.app.Fragment
import app.channel2.GroupChannel
import message.BaseMessage2

/*
 * The chat UI kit's screens as the click dispatchers reach them: a screen that loads its content
 * loads it again on [reload] (its status frame shows loading first); the message list deletes a
 * message; the channel settings change the channel's push notifications; the invite screen tells
 * whether it is still attached.
 */

interface LoadablePresenter<Q, R> {
    fun reload()
}

interface ChatPresenter {
    fun reload()
}

interface ChannelCreatePresenter {
    fun reload()
}

interface MessageListPresenter<T> {
    fun reload()
}

interface ResultScreen {
    fun reload()
}

interface ChannelMessagesPresenter {
    fun deleteMessage(message: BaseMessage2?)
}

/** Which of a channel's messages notify the user. */
enum class NotificationLevel { ALL, MENTION_ONLY, OFF }

interface ChannelSettingsPresenter {
    fun updateChannelNotifications(channel: GroupChannel, level: NotificationLevel)
}

/** The screen that invites users to a channel; [isActive] while it is added to its activity. */
open class InviteUsersFragment : Fragment() {
    fun isActive(): Boolean = isAdded && !isDetached
}
