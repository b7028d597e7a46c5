package app.channel.state

import android.os.Build
import app.channel.broadcast.ConnectionHandler
import app.channelquery.InitParams
import app.command2.Compression
import app.command2.ApiClient
import app.channel.member.User
import app.collect.PollManager
import chat.init.ChannelSettings
import connection.PingerConfig
import listener.ListenerRegistry
import handlers.TaskQueue
import storage.LocalCachePreferences
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class ChatContext internal constructor(
    internal val initParams: InitParams,
    /**
     * [ConnectionHandler] 모음
     */
    internal val listeners: ListenerRegistry<ConnectionHandler>,
    internal var initialized: Boolean,
) {

    var currentUser: User? = null
        internal set

    internal var channelSettings: ChannelSettings? = null

    internal lateinit var requestQueue: ApiClient

    /** The processor of the cached data that ChatMain built for this session. */
    internal var dataProcessor: app.processor.CachedDataProcessor? = null

    lateinit var pollManager: PollManager
        internal set

    /**
     * Starts out true when caching is on, so isConnected() reports true before any connection is
     * made.
     */
    internal val connected = AtomicBoolean(initParams.useCaching)

    internal val sdkVersion: String = "4.13.0"

    /**
     * 안드로이드 버전 자체를 사용
     */
    internal val osVersion = Build.VERSION.SDK_INT.toString()

    internal val userAgentParts = ConcurrentHashMap<UserAgentProduct, String>()

    internal val taskQueue = TaskQueue()

    internal var session: PingerConfig = PingerConfig()

    internal var lastError = ""

    internal var deadline = Long.MAX_VALUE

    /**
     * The time channel changelogs start from when no channel is cached: the stored base
     * (KEY_CHANGELOG_BASE_TS of the local-cache preferences), else Long.MAX_VALUE (none stored).
     */
    internal val changelogBaseTs: Long
        get() = storage.LocalCachePreferences.preferences
            ?.takeIf { it.contains("KEY_CHANGELOG_BASE_TS") }
            ?.getLong("KEY_CHANGELOG_BASE_TS", Long.MAX_VALUE) ?: Long.MAX_VALUE

    internal val paused = AtomicBoolean(false)

    internal val enabled = true

    internal var active = true

    /** Whether the device has a network, as ChatMain last heard from the network state handler. */
    internal var isNetworkConnected = true

    /** Whether the device has a network (what the channel list's paging waits on). */
    fun isActive(): Boolean = isNetworkConnected

    internal val config = SessionConfig()

    internal val compression = Compression.GZIP

    // at most the first 30 characters, or null when unset
    val appIdPrefix: String?
        get() = initParams.appId?.let {
            it.substring(0, it.length.coerceAtMost(30))
        }

    /**
     * Polling needs both a connected state and auto-resend turned on in the cache config.
     */
    val shouldPoll: Boolean
        get() = isConnected()
                && initParams.localCacheConfig.enableAutoResend

    /**
     * Example with no extra parts: "Android/c4.13.0". Each entry in userAgentParts adds "/" plus
     * its short code and value, in map iteration order.
     */
    fun buildInfo(): String = buildString {
        append("Android/")
        append(UserAgentProduct.Core.getValue("4.13.0"))

        userAgentParts.forEach { (product, value) -> setProduct(product, value) }
    }

    internal fun StringBuilder.setProduct(product: UserAgentProduct, value: String) {
        append("/")
        append(product.getValue(value))
    }

    /** Whether the cache is kept on the device (init's useCaching). */
    fun useLocalCaching(): Boolean = initParams.useCaching

    /** Whether the back-sync client is warmed up on connect: back-sync fills the local cache only. */
    internal fun isBackSyncEnabled(): Boolean = useLocalCaching()

    /**
     * 로그아웃 상태라고 판단
     */
    fun hasNoUser(): Boolean = currentUser == null

    /** The signed-in user's id, or null when nobody is signed in. */
    internal fun currentUserId(): String? = currentUser?.userId

    /**
     * 연결여부
     */
    fun isConnected(): Boolean = connected.get()

    /**
     * 연결상태를 바꾸고 이전 상태와 다른 일이있었는지 확인.
     *
     * 연결 상태는 `AtomicBoolean::compareAndSet` 를 통해 변경.
     */
    internal fun setConnected(value: Boolean): Boolean = connected.compareAndSet(!value, value)

    /**
     * [InitParams] 정보를 업데이트 할 수 있다.
     */
    internal fun updateInitParams(params: InitParams) {
        // Connected state follows the new useCaching flag, and whether it changed is ignored.
        setConnected(params.useCaching)

        // Fields are copied into the existing InitParams instead of replacing it, and
        // localCacheConfig is copied so this context does not share the config object held by
        // params.
        initParams.apply {
            appId = params.appId
            useCaching = params.useCaching
            logLevel = params.logLevel
            isForeground = params.isForeground
            appVersion = params.appVersion
            localCacheConfig = params.localCacheConfig.copy()
        }
    }
}
