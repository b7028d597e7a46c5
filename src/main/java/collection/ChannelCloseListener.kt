/*
 * Forwards each command to the owning collection, then signals completion once that call returns.
 */
package collection

import app.events.EventListener
import commands.Command2

internal class ChannelCloseListener(val owner: BaseCollection) : EventListener {
    override fun onCommand(command: Command2, completionHandler: () -> Unit) {
        owner.handleCommand(command)
        completionHandler()
    }
}
