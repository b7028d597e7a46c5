package chat.init

import app.channel.broadcast.ChannelUrlResultHandler
import com.sendbird.android.shadow.com.google.gson.r_2
import util.executor.ApiResult

private class ErrorResultAction(
    private val result: ApiResult<r_2>
) : (ChannelUrlResultHandler) -> Unit {
    /**
     * Pass only an ApiResult.Failure here, because any other result makes the cast throw
     * ClassCastException.
     */
    override fun invoke(it: ChannelUrlResultHandler) = it.onResult(null, null, (result as ApiResult.Failure).exception)
}
