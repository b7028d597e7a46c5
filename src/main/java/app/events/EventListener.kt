package app.events

import commands.Command2

/**
 * Interface for any component to get commands delivered in order.
 */
internal interface EventListener {

    /**
     * Delivers commands in order.
     *
     * @param command The {@link Command2} object to get delivered.
     * @param callback The callback to call once the command has been handled.
     */
    fun onCommand(command: Command2, callback: () -> Unit)
}
