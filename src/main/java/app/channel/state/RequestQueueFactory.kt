/*
 * Supplies a RequestManager on demand, built from the main object's state, the current value of
 * its push manager, and the main object itself.
 */
package app.channel.state

import androidx.camera.core.impl.t1_2
import app.command2.RequestManager

internal class RequestQueueFactory(
    private val factory: t1_2,
    private val main: ChatMain
) : kotlin.jvm.functions.Function0<RequestManager> {

    override fun invoke(): RequestManager =
        main.pushManager.value.let {
            RequestManager(
                main.state,
                it,
                main
            )
        }
}
