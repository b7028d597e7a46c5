/*
 * Callback with a voiceId, a broadcastLink and a nullable SendbirdException.
 */
package ui.listeners

import error.SendbirdException

interface SelectionListener2 {
    fun onEvent(voiceId: String, broadcastLink: String, exception: SendbirdException?)
}
