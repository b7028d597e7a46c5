/*
 * A timer callback that, on timeout, asks the owning message collection to check its mute state as
 * UNMUTED, whatever value what holds.
 */
package collection

import app.channel.member.MuteState
import util.executor.PingTimer

internal class UnmuteCallback(private val owner: BaseMessageCollection<*>, private val what: Int) :
     PingTimer.TimerCallback {

     override fun onTimeout() {
         when (what) {
             0 -> owner.checkMuted(MuteState.UNMUTED)
             else -> owner.checkMuted(MuteState.UNMUTED)
         }
     }
 }
