/*
 * Applies the given action to the main object's command dispatcher, so the listener is reached
 * only through this one function.
 */
package app.channel.state

import app.events.EventDispatcher as ConnectionEventListener

internal class ListenerDispatcher(private val main: ChatMain) :
    kotlin.jvm.functions.Function1<kotlin.jvm.functions.Function1<ConnectionEventListener, Unit>, Unit> {

    override fun invoke(invoker: kotlin.jvm.functions.Function1<ConnectionEventListener, Unit>) =
        invoker(main.commandDispatcher)
}
