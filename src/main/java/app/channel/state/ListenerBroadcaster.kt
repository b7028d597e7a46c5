/*
 * Runs the given action against the main object's command dispatcher, so callers reach that event
 * listener through a single function call.
 */
package app.channel.state

import app.events.EventDispatcher as ConnectionEventListener

internal class ListenerBroadcaster(private val main: ChatMain) :
    kotlin.jvm.functions.Function1<kotlin.jvm.functions.Function1<ConnectionEventListener, Unit>, Unit> {

    override fun invoke(invoker: kotlin.jvm.functions.Function1<ConnectionEventListener, Unit>) =
        invoker(main.commandDispatcher)
}
