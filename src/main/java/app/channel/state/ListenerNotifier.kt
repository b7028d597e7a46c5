/*
 * Passes the main object's command dispatcher to the given action, giving callers one function for
 * reaching that event listener.
 */
package app.channel.state

import app.events.EventDispatcher as ConnectionEventListener

internal class ListenerNotifier(private val main: ChatMain) :
    kotlin.jvm.functions.Function1<kotlin.jvm.functions.Function1<ConnectionEventListener, Unit>, Unit> {

    override fun invoke(invoker: kotlin.jvm.functions.Function1<ConnectionEventListener, Unit>) =
        invoker(main.commandDispatcher)
}
