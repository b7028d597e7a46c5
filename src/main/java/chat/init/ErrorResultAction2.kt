package chat.init

import app.channel.broadcast.ResultItemHandler
import com.sendbird.android.shadow.com.google.gson.r_2
import util.executor.ApiResult

private class ErrorResultAction2(
    private val result: ApiResult<r_2>
) : (ResultItemHandler) -> Unit {
    /**
     * The result must be an ApiResult.Failure, otherwise the cast throws.
     */
    override fun invoke(it: ResultItemHandler) = it.onResult(null, (result as ApiResult.Failure).exception)
}
