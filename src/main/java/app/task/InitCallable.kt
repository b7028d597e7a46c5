/*
 * Runs one of five operations as a Callable picked by kind. These are parsing a Lottie composition
 * from a JSON stream, setting a document liveness flow's torch mode, reconciling stored app
 * settings with the init parameters, updating a collection's latest message, or syncing a channel
 * repository's cache. The settings path copies the current app id, the sqlcipher flag and the API
 * host from the common preferences into a second store. It then clears cached data or preferences
 * when the stored flag is true or the saved app id differs from the configured one.
 */
package app.task

import app.channel.ChannelImageListener
import app.channel.ChannelRepository
import com.airbnb.lottie.LottieCompositionFactory
import app.channel.state.ChatMain
import app.channelquery.InitParams
import app.log.Logger2
import app.workflow.AppPrefsHelper
import app.workflow.CommonUtils
import channel.cache.CacheStrategy
import chat.init.ConnectionHelper
import collection.BaseMessageCollection
import com.ixsafen.android.sdk.capture.ui.camera.TorchMode
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.DocumentLivenessFlow
import error.SendbirdException
import java.io.InputStream
import java.util.concurrent.Callable
import message.BaseMessage2
import util.executor.AnchorPoint

class InitCallable(val kind: Int, val first: Any?, val second: Any?) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> LottieCompositionFactory.fromJsonInputStreamSync(first as InputStream, second as String)
        1 -> DocumentLivenessFlow.setRecordingTorchMode(first as DocumentLivenessFlow, second as TorchMode)
        2 -> {
            val config = first as InitParams
            val main = second as ChatMain
            val commonPreferences = CommonUtils.senary
            val appId = commonPreferences.getString("KEY_CURRENT_APPID")
            val prefs2 = AppPrefsHelper.urlListener
            val store = prefs2
            // Each value is copied only when present, so a missing key never overwrites what the
            // second store already holds.
            if (appId != null) {
                store.putString("KEY_CURRENT_APPID", appId)
            }
            val sqlcipherEnabled = commonPreferences.getBoolean("KEY_SQLCIPHER_ENABLED")
            if (sqlcipherEnabled != null) {
                store.putBoolean("KEY_SQLCIPHER_ENABLED", sqlcipherEnabled)
            }
            val apiHost = commonPreferences.getString("KEY_CURRENT_API_HOST")
            if (apiHost != null) {
                store.putString("KEY_CURRENT_API_HOST", apiHost)
            }
            val currentSqlcipherEnabled = store.getBoolean("KEY_SQLCIPHER_ENABLED")
            val context = config.context
            // Only a stored flag of true clears cached data; null or false skips this step.
            if (currentSqlcipherEnabled != null && false != currentSqlcipherEnabled) {
                var message = "SqlcipherConfig has changed. Use sqlcipher:"
                val configBool = false
                message += currentSqlcipherEnabled
                message += " -> "
                message += configBool
                message += ". Clear cached data and re-initialize db."
                Logger2.info(message)
                ConnectionHelper.clearCachedData(context)
            }
            val savedAppId = store.getString("KEY_CURRENT_APPID")
            Logger2.info("$savedAppId" + "savedAppId: ")
            // A missing or empty saved app id leaves all data and preferences as they are.
            if (savedAppId != null && savedAppId.isNotEmpty()) {
                val configAppId = config.appId
                if (savedAppId != configAppId) {
                    Logger2.warn("-- The previous app id and current app id is not matched.")
                    Logger2.dev(ConnectionHelper.isDatabaseSetupFinished.toString() + "isDatabaseSetupFinished: ")
                    // Before database setup finishes, only cached data is cleared; afterwards
                    // local caching jobs for both database and memory are stopped and both
                    // preference stores are emptied.
                    if (!ConnectionHelper.isDatabaseSetupFinished) {
                        ConnectionHelper.clearCachedData(context)
                    } else {
                        main.stopLocalCachingJobs(CacheStrategy.DB_AND_MEMORY)
                        commonPreferences.clearPreferences()
                        store.clearPreferences()
                    }
                }
            }
            Unit
        }
        3 -> (first as BaseMessageCollection<*>).updateLatestMessage(second as BaseMessage2)
        else -> {
            val repository = first as ChannelRepository
            val listener = second as ChannelRepository.Listener?
            try {
                val sync = repository.cacheSync
                // With no cache sync, the callable returns null and the listener is not called.
                if (sync != null) {
                    sync.run3(ChannelImageListener(listener, 0))
                    Unit
                } else null
            } catch (e: SendbirdException) {
                Logger2.devException(e)
                if (listener != null) {
                    listener.onChangelogResult(AnchorPoint.ErrorResult(e))
                    Unit
                } else null
            }
        }
    }
}
