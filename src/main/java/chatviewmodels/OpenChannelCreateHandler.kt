package chatviewmodels

import app.channel.broadcast.OpenChannelResultHandler
import app.channel2.OpenChannel
import error.SendbirdException

/**
 * The end of an open channel create request: the view model may send the next one, and the
 * screen's [callback] gets the channel or the error.
 */
class OpenChannelCreateHandler(
    private val viewModel: CreateOpenChannelViewModel,
    private val callback: OpenChannelResultHandler?
) : OpenChannelResultHandler {
    override fun onResult(channel: OpenChannel?, e: SendbirdException?) {
        viewModel.isCreatingChannel.set(false)
        callback?.onResult(channel, e)
    }
}
