/*
 * Callback for an update carrying a BaseMessage2 and its VoiceChannel.
 */
package ui.listeners

import message.BaseMessage2
import voice.VoiceChannel

interface RouteListener {
    fun onUpdate(message: BaseMessage2, channel: VoiceChannel)
}
