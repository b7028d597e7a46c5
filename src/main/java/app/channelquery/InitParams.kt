/*
 * Bundles the values an app gives at initialization with an internal init state and internal
 * options. Only the constructor values take part in equality and in copying.
 */
package app.channelquery

import android.content.Context
import app.state.InitState
import channelcache.LocalCacheConfig
import chat.init.LogLevel

data class InitParams internal constructor(
    var appId: String,
    val context: Context,
    var useCaching: Boolean,
    var logLevel: LogLevel,
    var isForeground: Boolean,
    var appVersion: String?,
    var localCacheConfig: LocalCacheConfig
) {
    internal var state: InitState = InitState(0)

    /** The builders of ChatMain's request queue, API client and database. */
    internal val internalOptions = InternalOptions()

    /**
     * copy() takes over only constructor values, so the result starts with a new state and new
     * internalOptions.
     */
    fun withLocalCacheConfig(localCacheConfig: LocalCacheConfig): InitParams =
        copy(localCacheConfig = localCacheConfig)
}
