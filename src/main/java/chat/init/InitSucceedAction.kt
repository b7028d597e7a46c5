/*
 * Calls onInitSucceed on whichever InitListener it is invoked with.
 */
package chat.init

import app.channel.broadcast.InitListener

private object InitSucceedAction : (InitListener) -> Unit {
    override fun invoke(it: InitListener) = it.onInitSucceed()
}
