package chat.init

import android.content.Context
import app.channel.broadcast.InitListener
import app.channel.broadcast.UserCallback
import app.channel.member.User
import app.channel.state.ChatMain
import app.channelquery.InitParams
import app.handler.ApplicationStateHandler
import chat.handler.NetworkReceiver
import error.SendbirdException
import storage.LocalCachePreferences
import util.executor.ResponseDispatcher
import threading.NamedThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The chat SDK's entry point. It holds the one ChatMain that init builds (TaskCallable publishes
 * it here) and answers what the rest of the SDK asks of the running session. The same object
 * stands under the names ChatSdk (chat.init, app.sdk, chatsdk) and sdk.SendbirdChat.
 */
object ConnectionHelper {

    @Volatile
    internal var chatMain: ChatMain? = null

    @Volatile
    private var initCalled = false

    /**
     * True once the local database is set up (or local caching is off) after init.
     */
    @Volatile
    @JvmStatic
    var dbSetupComplete = false

    val isDatabaseSetupFinished: Boolean
        get() = dbSetupComplete

    /**
     * Whether the app is in the foreground; init starts following it on the application.
     */
    @JvmStatic
    internal val applicationStateHandler = ApplicationStateHandler()

    /**
     * The SDK's own worker for calls that must not run on the caller's thread.
     */
    @JvmStatic
    val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("sdk-main"))

    @JvmStatic
    internal val instance: ChatMain?
        get() = chatMain

    @JvmStatic
    fun isInitCalled(): Boolean = initCalled

    internal fun setInitCalled(value: Boolean) {
        initCalled = value
    }

    /**
     * Builds the SDK for [initParams] on the SDK's worker (TaskCallable makes the ChatMain);
     * [handler] hears the outcome on the main thread. With local caching the database is opened
     * first (SendbirdDatabaseHelper); without it there is none to set up, so init is complete once
     * the ChatMain stands.
     */
    @JvmStatic
    fun init(initParams: InitParams, handler: InitListener) {
        setInitCalled(true)
        LocalCachePreferences.preferences =
            initParams.context.getSharedPreferences("chat_local_cache", Context.MODE_PRIVATE)
        (initParams.context.applicationContext as? android.app.Application)
            ?.let { applicationStateHandler.startTracking(it) }
        executor.submit {
            try {
                TaskCallable(0, initParams, NetworkReceiver(initParams.context)).call()
                if (!initParams.useCaching) {
                    dbSetupComplete = true
                } else {
                    chatMain?.openDatabase(initParams.context, DatabaseOpened)
                }
                ResponseDispatcher.dispatch(NotifyInitSucceeded(handler), handler)
            } catch (e: Exception) {
                ResponseDispatcher.dispatch(NotifyInitFailed(SendbirdException(800100, e)), handler)
            }
        }
    }

    /**
     * Connects as [userId] with the session token [authToken] on the SDK's worker (ConnectCallable);
     * [handler] gets the connected user or the error.
     */
    @JvmStatic
    fun connect(userId: String, authToken: String?, handler: UserCallback) {
        executor.submit(ConnectCallable(handler, userId, authToken, "c-${System.nanoTime()}"))
    }

    /**
     * Init has built the ChatMain and finished the database setup.
     */
    @JvmStatic
    fun isInitialized(): Boolean = chatMain != null && dbSetupComplete

    /**
     * With [requireInitialized] the database setup must be finished too; either way a missing
     * ChatMain means init was never run.
     */
    @JvmStatic
    internal fun getChatMain(requireInitialized: Boolean): ChatMain {
        val main = chatMain
        if (main == null || (requireInitialized && !dbSetupComplete)) {
            throw SendbirdException("SendbirdChat instance hasn't been initialized. Try SendbirdChat.init().")
        }
        return main
    }

    /**
     * Deletes the chat's local cache from [context]: its database and its preferences (the
     * changelog base time among them). For use while the cache is not open.
     */
    @JvmStatic
    internal fun clearCachedData(context: Context) {
        context.deleteDatabase("sendbird_master.db")
        LocalCachePreferences.clearPreferences()
    }

    @JvmStatic
    internal fun getInstance(requireInitialized: Boolean): ChatMain = getChatMain(requireInitialized)

    @JvmStatic
    internal fun getContext(requireInitialized: Boolean): ChatMain = getChatMain(requireInitialized)

    @JvmStatic
    internal fun getComponent(requireInitialized: Boolean): ChatMain = getChatMain(requireInitialized)

    @JvmStatic
    internal fun getChatContext(requireInitialized: Boolean): ChatMain = getChatMain(requireInitialized)

    @JvmStatic
    internal fun obtainContext(requireInitialized: Boolean): ChatMain = getChatMain(requireInitialized)

    @JvmStatic
    fun getCurrentUser(): User? = chatMain?.state?.currentUser

    @JvmStatic
    fun currentUser(): User? = getCurrentUser()

    /**
     * OPEN while the connection manager reports a connection, CLOSED otherwise (also before
     * connect).
     */
    @JvmStatic
    internal fun connectionState(): ConnectionState =
        if (chatMain?.connectionManager?.isConnected() == true) ConnectionState.OPEN else ConnectionState.CLOSED

    /** Marks the database set up once it has opened. */
    private object DatabaseOpened : DatabaseSetup.Callbacks {
        override fun onOpenStarted() = Unit

        override fun onOpenFinished() {
            dbSetupComplete = true
        }

        override fun createTables() = Unit

        override fun onOpened() = Unit

        override fun onMigrate(oldVersion: Int, newVersion: Int) = Unit
    }
}
