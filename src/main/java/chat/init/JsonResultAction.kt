/*
 * Wraps the held JSON object in a SettingsCache and passes it to the handler with no error.
 */
package chat.init

import app.channel.broadcast.ResultItemHandler
import app.settings.SettingsCache
import com.sendbird.android.shadow.com.google.gson.JsonObject

private class JsonResultAction(
    private val json: JsonObject
) : (ResultItemHandler) -> Unit {
    override fun invoke(it: ResultItemHandler) = it.onResult(SettingsCache(json), null)
}
