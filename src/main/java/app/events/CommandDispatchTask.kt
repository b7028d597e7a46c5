/*
 * Callable that delivers one command to one listener with a no-op completion callback, for
 * submission to an executor.
 */
package app.events

import java.util.concurrent.Callable

import commands.Command2

internal class CommandDispatchTask(private val listener: EventListener, private val command: Command2) :
    Callable<Unit> {

    override fun call() {
        listener.onCommand(command, EmptyUnitCallback)
    }
}
