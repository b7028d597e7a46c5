/*
 * Models an open chat channel on top of BaseChannel, keeping participant count, operators and
 * custom type in step with server JSON. The init block, updateFromJson, applyJson and
 * updateOperatorsUpdatedAt change that state under the instance lock, and operators reads copy the
 * list under the same lock. enter stores the channel in a shared url-keyed map once the server
 * accepts it, and removeFromCache drops it. refresh and fetchChannel run a detail request on a
 * TaskQueue thread, pass the JSON to the cache manager and report to the handler through
 * ResponseDispatcher.
 */
package app.channel2

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import app.command.EnterCommand
import error.InvalidArgumentException
import error.SendbirdException
import chat.feedchannel.FeedChannelRequest
import channel.request.GetChannelRequest
import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.OpenChannelResultHandler
import app.log.Logger2
import app.channel.ChannelEventHandler
import app.channel.member.User
import app.messagesync.MessageSender
import com.sendbird.android.params.UserMessageCreateParams
import message.PendingMessage
import chat.openchannel.OpenChannelDetailRequest
import request.ChannelRequest
import chat.init.ConnectionHelper as SendbirdChat
import app.model2.JsonBodies
import app.model2.getOrNull as getAsOrNull
import app.util.putOptional as put
import app.channel.state.ChatContext
import util.executor.ApiResult
import util.executor.ResponseDispatcher
import tasks.TaskQueue
import java.util.concurrent.ConcurrentHashMap

class OpenChannel(
    channelManager: ChannelEventHandler,
    context: ChatContext,
    messageManager: MessageSender,
    obj: JsonObject
) : BaseChannel(channelManager, context, messageManager, obj) {
    /**
     * Backing list guarded by this instance's monitor; outside code sees it only through the
     * operators copy.
     */
    private val _operators: MutableList<User> = mutableListOf()

    /**
     * Stays 0 until JSON carries "participant_count"; unlike customType it has a public setter.
     */
    var participantCount: Int = 0

    var customType: String? = null
        private set

    /**
     * Placed after the property initializers so _operators already exists when applyJson clears
     * and fills it.
     */
    init {
        updateFromJson(obj)
    }

    // Snapshot of the current operators.
    val operators: List<User>
        get() = synchronized(this) { _operators.toList() }

    /**
     * Yields OPERATOR only when a current user exists and its userId matches an operator's; no
     * user or no match gives NONE.
     */
    override val readReceiptState: MemberRoleFilter
        get() {
            val userId = context.currentUser?.userId ?: return MemberRoleFilter.NONE
            return if (operators.any { it.userId == userId }) MemberRoleFilter.OPERATOR else MemberRoleFilter.NONE
        }

    public override fun updateFromJson(json: JsonObject) {
        super.updateFromJson(json)
        applyJson(json)
    }

    /**
     * isReentering is passed straight to queueCommand; on success this very instance is stored
     * under its url before the handler hears null.
     */
    fun enter(isReentering: Boolean, handler: CompletionNotifier?) {
        val command = EnterCommand(url)
        context.requestQueue.queueCommand(isReentering, command) { response ->
            when (response) {
                is ApiResult.Success -> {
                    // Locks the map itself, the same monitor removeFromCache uses, on top of the
                    // map's own concurrency.
                    synchronized(cachedChannels) { cachedChannels[url] = this }
                    ResponseDispatcher.dispatch({ listener -> listener.onComplete(null) }, handler)
                }
                is ApiResult.Failure -> ResponseDispatcher.dispatch({ listener -> listener.onComplete(response.exception) }, handler)
            }
        }
    }

    /**
     * A null user is never an operator; matching is by userId, not object identity.
     */
    fun isOperator(user: User?): Boolean {
        if (user == null) return false
        val userId = user.userId
        return operators.any { it.userId == userId }
    }

    /**
     * Sends a user message to this channel; the pending message comes back at once, the sent one
     * (or the failure) later to [handler].
     */
    fun sendUserMessage(params: UserMessageCreateParams, handler: CreateCallback): PendingMessage =
        messageManager.createUserMessage(this, params, handler)

    fun refresh(handler: CompletionNotifier?) {
        // type is fixed to OPEN, so the when below always builds an OpenChannelDetailRequest.
        val type = ChannelType.OPEN
        val channelUrl = url
        // An empty url is reported at once on the calling thread and nothing is queued.
        if (channelUrl.isEmpty()) {
            val e = InvalidArgumentException("channelUrl shouldn't be empty.")
            Logger2.w(e.message)
            ResponseDispatcher.dispatch({ listener -> listener.onComplete(e) }, handler)
        } else {
            TaskQueue.execute {
                try {
                    if (channelUrl.isEmpty()) {
                        val e = InvalidArgumentException("channelUrl shouldn't be empty.")
                        Logger2.w(e.message)
                        throw e
                    }
                    channelManager.cacheManager.getChannelFromCache(channelUrl)
                    // Fetch the latest channel data from the API.
                    val request: ChannelRequest = when (type) {
                        ChannelType.OPEN -> OpenChannelDetailRequest(channelUrl, false)
                        ChannelType.GROUP -> GetChannelRequest(channelUrl, false)
                        ChannelType.FEED -> FeedChannelRequest(channelUrl, false)
                    }
                    Logger2.d("fetching channel from api: $channelUrl")
                    // Blocks the worker thread until the response arrives; a Failure is rethrown
                    // so it reaches the catch below.
                    val response = channelManager.requestQueue.sendRequestWithId(request, null)!!.get()!!
                    val channelJson = when (response) {
                        is ApiResult.Success -> response.value!!
                        is ApiResult.Failure -> throw response.exception
                    }
                    Logger2.d("return from remote")
                    channelManager.cacheManager.createOrUpdateChannel(type, channelJson, false, true) as OpenChannel
                } catch (e: SendbirdException) {
                    ResponseDispatcher.dispatch({ listener -> listener.onComplete(e) }, handler)
                    return@execute
                }
                // Reached only when no exception was caught, so the handler hears null exactly
                // once per refresh.
                ResponseDispatcher.dispatch({ listener -> listener.onComplete(null) }, handler)
            }
        }
    }

    /**
     * Each key is optional: an absent key leaves its field as it was. An operators array present
     * but empty clears the list; non-object entries are skipped, so [obj, "x", obj] yields two
     * users.
     */
    @Synchronized
    fun applyJson(json: JsonObject) {
        json.getAsOrNull<Int>("participant_count")
            ?.let { participantCount = it }

        json.getAsOrNull<JsonArray>("operators")
            ?.let { operatorsJson ->
                val users = operatorsJson
                    .mapNotNull { it as? JsonObject }
                    .map { operatorJson -> User(context, operatorJson) }
                // Clear and add run inside the method's lock, so a concurrent operators read sees
                // the old list or the new one, not a mix.
                _operators.clear()
                _operators.addAll(users)
            }

        json.getAsOrNull<String>("custom_type")
            ?.let { customType = it }
    }

    /**
     * Reads operators through the copying getter, so printing takes the instance lock briefly.
     */
    override fun toString(): String {
        return super.toString() + "\n" +
                "OpenChannel{participantCount=$participantCount, operators=$operators, customType='$customType'}"
    }

    public override fun toDetailedString(): String {
        return super.toDetailedString() + "\n" +
                "OpenChannel{participantCount=$participantCount, operators=$operators, customType='$customType'}"
    }

    /**
     * Writes the same keys applyJson reads, so copy can rebuild these fields from this output;
     * custom_type goes through the putOptional helper.
     */
    public override fun toJson(json: JsonObject): JsonObject {
        super.toJson(json)
        json.addProperty("channel_type", ChannelType.OPEN.value)
        json.addProperty("participant_count", participantCount)
        json.put("custom_type", customType)
        json.add("operators", JsonBodies.toJsonArray(operators.map { user -> user.toJson() }))
        return json
    }

    @Synchronized
    override fun updateOperatorsUpdatedAt(ts: Long, users: List<User>): Boolean {
        val isUpdated = super.updateOperatorsUpdatedAt(ts, users)
        if (!isUpdated) return false

        _operators.clear()
        _operators.addAll(users)

        return true
    }

    companion object {
        /**
         * Single backing map; cachedChannels hands out this same instance rather than a copy.
         */
        private val channelCache = ConcurrentHashMap<String, OpenChannel>()

        /** The open channels entered, by url (ChatMain enters them again after a reconnect). */
        internal val cachedChannels: ConcurrentHashMap<String, OpenChannel> get() = channelCache

        fun removeFromCache(channelUrl: String) {
            synchronized(cachedChannels) {
                cachedChannels.remove(channelUrl)
            }
        }

        @JvmStatic
        fun fetchChannel(channelUrl: String, handler: OpenChannelResultHandler?) {
            // getChatMain(true) runs before the url check, so it is called even when the url is
            // empty.
            val chatMain = SendbirdChat.getChatMain(true)
            val type = ChannelType.OPEN
            if (channelUrl.isEmpty()) {
                val e = InvalidArgumentException("channelUrl shouldn't be empty.")
                Logger2.w(e.message)
                ResponseDispatcher.dispatch({ listener -> listener.onResult(null, e) }, handler)
            } else {
                // The chat main's localCache serves as the channel manager for the cache and
                // request calls below.
                val channelManager = chatMain.localCache
                TaskQueue.execute {
                    val channel: OpenChannel
                    try {
                        channelManager.cacheManager.getChannelFromCache(channelUrl)
                        val request: ChannelRequest = when (type) {
                            ChannelType.OPEN -> OpenChannelDetailRequest(channelUrl, false)
                            ChannelType.GROUP -> GetChannelRequest(channelUrl, false)
                            ChannelType.FEED -> FeedChannelRequest(channelUrl, false)
                        }
                        Logger2.d("fetching channel from api: $channelUrl")
                        val response = channelManager.requestQueue.sendRequestWithId(request, null)!!.get()!!
                        val channelJson = when (response) {
                            is ApiResult.Success -> response.value!!
                            is ApiResult.Failure -> throw response.exception
                        }
                        Logger2.d("return from remote")
                        channel = channelManager.cacheManager.createOrUpdateChannel(type, channelJson, false, true) as OpenChannel
                    } catch (e: SendbirdException) {
                        ResponseDispatcher.dispatch({ listener -> listener.onResult(null, e) }, handler)
                        return@execute
                    }
                    // Delivers the instance returned by createOrUpdateChannel, cast to
                    // OpenChannel, with a null error.
                    ResponseDispatcher.dispatch({ listener -> listener.onResult(channel, null) }, handler)
                }
            }
        }

        @JvmStatic
        fun copy(channel: OpenChannel): OpenChannel {
            return OpenChannel(
                channel.channelManager,
                channel.context,
                channel.messageManager,
                BaseChannel.toJsonObject(channel)
            )
        }
    }
}
