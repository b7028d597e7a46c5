package start

import app.channel.broadcast.ConnectionHandler
import app.channel.broadcast.GroupChannelResultHandler
import app.channel.broadcast.MessageListResultHandler
import app.channel.broadcast.ThreadResultHandler
import app.channel.broadcast.TypingHandler
import app.channel2.ChannelType
import app.channel2.GroupChannel
import app.channelquery.ChannelListQuery
import app.channelquery.CreateChannelParams
import app.channelquery.OpenChannelListQueryParams
import app.chat.query.ChannelQuery
import app.chat.query.GroupChannelListQuery
import app.query.MessageListParamsSerializer
import app.task.ChannelTask
import app.workflow.GetChannelRunnable
import channel.request.CreateChannelRequest
import channel.request.GetChannelRequest
import channel.request.LeaveChannelRequest
import channel.request.UpdateChannelRequest
import chat.init.ConnectionHelper
import channelcommand.TimedMuteCommand
import channelcommand.UserBanCommand
import app.channel2.CreateCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import error.SendbirdException
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import message.BaseMessage2
import message.FileMessage
import message.PendingMessage
import message.SendStatus
import message.request.FormSubmitRequest
import message.request.ReactionRequest
import message.request.ReactionUpdateRequest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import state.Connected
import state.Failed
import stubbackend.ChatRoutes
import stubbackend.StubBackend
import util.executor.ApiResult

/** CHAT's jobs from the app's start, against the chat server's stand-in (stubbackend.ChatRoutes). */
class ChatJobsTest : JobTest() {

    private val chat: ChatRoutes get() = StubBackend.part(ChatRoutes::class.java)

    /** H1: signing in fetches the chat session token and logs the user in on the chat socket. */
    @Test
    fun signingInConnectsTheChat() {
        val before = chat.logins().size
        start("steps/chat/h1.txt").assertShown("Home nocar title")
        assertEquals(before + 1, chat.logins().size)
    }

    /** H2: once connected, the app's push token is registered with the chat server. */
    @Test
    fun connectingRegistersThePushToken() {
        start("steps/chat/h2.txt").assertShown("Home nocar title")
        assertTrue(chat.pushTokens(chat.logins().last()).any { it.startsWith("gcm:") })
    }

    /** H3: the user's group channels, as the server holds them, are listed through the SDK. */
    @Test
    fun listsTheUsersChannels() {
        start("steps/chat/h3.txt").assertShown("Home nocar title")
        chat.createChannel(chat.logins().last(), JsonObject().apply { addProperty("name", "Booking chat") })
        val main = ConnectionHelper.getChatMain(true)
        val channels = GroupChannelListQuery.nextBlocking2(GroupChannelListQuery(main.state, main.localCache, ChannelListQuery()))
        assertEquals(listOf("Booking chat"), channels.map { it.name })
        // An open channel query leaves out frozen channels when the caller's params do.
        val query = ChannelQuery(main.state, main.localCache, OpenChannelListQueryParams(includeFrozen = false))
        assertEquals(false, query.includeFrozen)
        // A channel get that fails (its url empty) hands the error to its handler.
        val errors = ArrayList<SendbirdException?>()
        ChannelTask(GetChannelRunnable(main.localCache, GetChannelRunnable.Params(ChannelType.GROUP, ""), object : GroupChannelResultHandler {
            override fun onResult(channel: GroupChannel?, e: SendbirdException?) { errors.add(e) }
        }), 4).call()
        assertEquals(1, errors.filterNotNull().size)
    }

    /** H4: a group channel is created, read, renamed and left through the SDK's request queue. */
    @Test
    fun createsUpdatesAndLeavesAChannel() {
        start("steps/chat/h4.txt").assertShown("Home nocar title")
        val main = ConnectionHelper.getChatMain(true)
        val me = main.state.currentUser
        val params = CreateChannelParams().apply { name = "Booking chat" }
        val created = main.taskManager.sendRequestWithId(CreateChannelRequest(params, null, me))!!.get() as ApiResult.Success
        val url = (main.localCache.cacheManager.createOrUpdateChannel(ChannelType.GROUP, created.value!!, false, true) as GroupChannel).url
        val read = main.taskManager.sendRequestWithId(GetChannelRequest(url, true))!!.get() as ApiResult.Success
        assertEquals("Booking chat", read.value!!.get("name").asString)
        main.taskManager.sendRequestWithId(UpdateChannelRequest(url, null, null, null, "Pickup", null, null, null, null, null, null))!!.get()
        main.taskManager.sendRequestWithId(LeaveChannelRequest(me, url, false))!!.get()
        assertEquals("Pickup", chat.channel(url).get("name").asString)
        assertEquals(0, chat.channel(url).getAsJsonArray("members").size())
    }

    /**
     * H5: a lender's message reaches the SDK on the socket while the app shows, an answer sent
     * through its MessageSender reaches the chat server, and both stand in the local cache.
     */
    @Test
    fun sendsAndReceivesMessages() {
        start("steps/chat/h5.txt").assertShown("Home nocar title")
        val url = chat.channelUrls().single()
        val main = ConnectionHelper.getChatMain(true)
        val cache = main.localCache.cacheManager
        val received = cache.messageCache.findMessageById(chat.messages(url)[0].get("msg_id").asLong, url) as PendingMessage
        assertEquals("Ready", received.message)
        val channel = cache.getChannel(url) as GroupChannel
        val sent = CompletableFuture<PendingMessage?>()
        channel.messageManager.createUserMessage(channel, UserMessageCreateParams("Thanks"), object : CreateCallback {
            override fun onResult(message: PendingMessage?, error: SendbirdException?) { sent.complete(message.takeIf { error == null }) }
        })
        val id = sent.get(10, TimeUnit.SECONDS)!!.messageId
        assertEquals(listOf("Ready", "Thanks"), chat.messages(url).map { it.get("message").asString })
        assertEquals("Thanks", (cache.messageCache.findMessageById(id, url) as PendingMessage).message)
    }

    /** H6: a file is uploaded to the chat server's storage, then sent as a file message of the channel. */
    @Test
    fun sendsAFile() {
        start("steps/chat/h6.txt").assertShown("Home nocar title")
        val url = chat.channelUrls().single()
        val channel = ConnectionHelper.getChatMain(true).localCache.cacheManager.getChannel(url) as GroupChannel
        val file = File.createTempFile("licence", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val params = FileMessageCreateParams().apply { this.file = file; mimeType = "image/jpeg" }
        val sent = CompletableFuture<FileMessage?>()
        channel.messageManager.createFileMessage(channel, params, object : TypingHandler {
            override fun onResult(result: FileMessage?, e: SendbirdException?) { sent.complete(result.takeIf { e == null }) }
        })
        val message = sent.get(10, TimeUnit.SECONDS)!!
        assertEquals(file.name, message.name)
        assertArrayEquals(byteArrayOf(1, 2, 3), chat.file(message.url))
        assertEquals(message.url, chat.messages(url).last().get("url").asString)
    }

    /** H7: a lender's poll reaches the SDK's cache with its message, and so do the votes cast on it. */
    @Test
    fun receivesAPollAndItsVotes() {
        start("steps/chat/h7.txt").assertShown("Home nocar title")
        val url = chat.channelUrls().single()
        val id = chat.messages(url).single().get("msg_id").asLong
        val cached = ConnectionHelper.getChatMain(true).localCache.cacheManager.messageCache.findMessageById(id, url) as PendingMessage
        assertEquals("Pickup?", cached.poll!!.title)
        assertEquals(listOf(0L, 1L), cached.poll!!.options.map { it.voterCount })
    }

    /** H8 (moderation): one member is muted and another banned, as the member list's actions send them. */
    @Test
    fun mutesAndBansMembers() {
        start("steps/chat/h8.txt").assertShown("Home nocar title")
        val members = JsonArray().apply { add("lender-1"); add("lender-2") }
        val url = chat.createChannel(chat.logins().last(), JsonObject().apply { add("user_ids", members) }).get("channel_url").asString
        val main = ConnectionHelper.getChatMain(true)
        main.taskManager.sendRequestWithId(TimedMuteCommand(url, "lender-1", false))!!.get()
        main.taskManager.sendRequestWithId(UserBanCommand(false, url, "lender-2"))!!.get()
        val muted = chat.channel(url).getAsJsonArray("members").map { it.asJsonObject }.single { it.get("user_id").asString == "lender-1" }
        assertTrue(muted.get("is_muted").asBoolean)
        assertEquals(listOf("lender-2"), chat.banned(url))
    }

    /** H9: the SDK records each API call's result and, once ten wait, uploads them to the server. */
    @Test
    fun uploadsStatistics() {
        start("steps/chat/h9.txt").assertShown("Home nocar title")
        val url = chat.createChannel(chat.logins().last(), JsonObject()).get("channel_url").asString
        val main = ConnectionHelper.getChatMain(true)
        repeat(10) { main.taskManager.sendRequestWithId(GetChannelRequest(url, true))!!.get() }
        Thread.sleep(3000)
        val endpoints = chat.statistics().flatMap { it.getAsJsonArray("log_entries") }
            .mapNotNull { it.asJsonObject.getAsJsonObject("data")?.get("endpoint")?.asString }
        assertTrue(endpoints.any { it.endsWith(url) })
    }

    /**
     * H1 (a lost connection): the chat server loses the socket, twice. Each time the SDK gets a new
     * session key for its session token and opens the socket again by itself, with no request of
     * the app's; the connection's handlers hear each reconnect start and succeed.
     */
    @Test
    fun aLostConnectionIsOpenedAgainByItself() = inForeground("steps/chat/h1.txt") { main ->
        val heard = CopyOnWriteArrayList<String>()
        main.connectionListener.subscribe(object : ConnectionHandler {
            override fun onConnected() { heard.add("connected") }
            override fun onReconnectStarted() { heard.add("reconnect started") }
            override fun onDisconnected(cause: String?) { heard.add("disconnected") }
            override fun onReconnectSucceeded() { heard.add("reconnect succeeded") }
            override fun onReconnectFailed(cause: String?) { heard.add("reconnect failed") }
        })
        val logins = chat.logins().size
        chat.dropConnections()
        until { heard.size == 2 }
        chat.dropConnections()
        until { heard.size == 4 }
        assertEquals(listOf("reconnect started", "reconnect succeeded", "reconnect started", "reconnect succeeded"), heard)
        assertEquals(logins + 2, chat.logins().size)
    }

    /**
     * H1 (a lost connection, no new session key): the server refuses the new session key, so the
     * connection fails; the next request opens the socket again with the session key it had.
     */
    @Test
    fun aLostConnectionWithoutANewKeyIsOpenedAgainByTheNextRequest() = inForeground("steps/chat/h1.txt") { main ->
        val logins = chat.logins().size
        StubBackend.refuseNext("POST", "/v3/users/${main.state.currentUser!!.userId}/session_key")
        chat.dropConnections()
        until { main.connectionManager!!.stateRef.get() is Failed }
        val url = chat.createChannel(chat.logins().last(), JsonObject()).get("channel_url").asString
        main.taskManager.sendRequestWithId(GetChannelRequest(url, true))!!.get()
        until { chat.logins().size == logins + 1 && main.connectionManager!!.stateRef.get() is Connected }
        assertEquals(logins + 1, chat.logins().size)
        assertTrue(main.connectionManager!!.stateRef.get() is Connected)
    }

    /**
     * H8 (reactions): the user reacts to a lender's message and takes the reaction back through the
     * SDK's request queue (as the UI kit's emoji row sends them); the server's MRCT on the socket
     * puts the reaction into the SDK's cached message, then takes it out.
     */
    @Test
    fun addsAndTakesBackAReaction() = inForeground("steps/chat/h8-reactions.txt") { main ->
        val url = chat.channelUrls().single()
        val id = chat.messages(url).single().get("msg_id").asLong
        val me = main.state.currentUser!!
        val cache = main.localCache.cacheManager.messageCache
        main.taskManager.sendRequestWithId(ReactionRequest(false, url, id, "thumbsup", me))!!.get()
        until { cache.findMessageById(id, url)!!.reactions.isNotEmpty() }
        assertEquals(mapOf("thumbsup" to listOf(me.userId)), cache.findMessageById(id, url)!!.reactions)
        main.taskManager.sendRequestWithId(ReactionUpdateRequest(false, url, id, "thumbsup", me))!!.get()
        until { cache.findMessageById(id, url)!!.reactions.isEmpty() }
        assertEquals(emptyMap<String, List<String>>(), cache.findMessageById(id, url)!!.reactions)
        assertEquals(0, chat.messages(url).single().getAsJsonArray("reactions").size())
    }

    /** H8 (forms): a lender's message carries a form; the user's answers go to the server with it through the SDK. */
    @Test
    fun submitsAForm() {
        start("steps/chat/h8-forms.txt").assertShown("Home nocar title")
        val url = chat.channelUrls().single()
        val id = chat.messages(url).single().get("msg_id").asLong
        val main = ConnectionHelper.getChatMain(true)
        val answers = mapOf("name" to "Grace Hopper", "phone" to "+46701234567")
        assertTrue(main.taskManager.sendRequestWithId(FormSubmitRequest(ChannelType.GROUP, url, id, "pickup", answers))!!.get() is ApiResult.Success)
        val form = chat.messages(url).single().getAsJsonArray("forms")[0].asJsonObject
        assertEquals(answers, form.getAsJsonObject("data").entrySet().associate { it.key to it.value.asString })
    }

    /**
     * H5 (an edit): the user's answer in the lender's thread gets a new text on the socket (MEDI,
     * as the message menu's edit sends it); the handler gets that message with the new text, still
     * in its thread, and the server holds the one answer, edited, not a second one.
     */
    @Test
    fun editsASentMessageInPlace() = inForeground("steps/chat/h5.txt") { main ->
        val url = chat.channelUrls().single()
        val ready = chat.messages(url).single().get("msg_id").asLong
        val channel = main.localCache.cacheManager.getChannel(url) as GroupChannel
        val sent = CompletableFuture<PendingMessage?>()
        channel.messageManager.createUserMessage(channel, UserMessageCreateParams("Thanks").apply { parentMessageId = ready }, object : CreateCallback {
            override fun onResult(message: PendingMessage?, error: SendbirdException?) { sent.complete(message.takeIf { error == null }) }
        })
        val id = sent.get(10, TimeUnit.SECONDS)!!.messageId
        val updated = CompletableFuture<PendingMessage?>()
        channel.updateUserMessage(id, UserMessageUpdateParams("Thanks, see you at nine"), object : ThreadResultHandler {
            override fun onResult(result: PendingMessage?, e: SendbirdException?) { updated.complete(result.takeIf { e == null }) }
        })
        val edited = updated.get(10, TimeUnit.SECONDS)!!
        assertEquals(id, edited.messageId)
        assertEquals("Thanks, see you at nine", edited.message)
        assertEquals(ready, edited.parentMessageId)
        assertEquals(listOf("Ready", "Thanks, see you at nine"), chat.messages(url).map { it.get("message").asString })
    }

    /** H5 (a message the server refuses): the sender was banned from the channel; the message stays in the cache as failed. */
    @Test
    fun aRefusedMessageIsKeptAsFailed() {
        start("steps/chat/h5.txt").assertShown("Home nocar title")
        val url = chat.channelUrls().single()
        val main = ConnectionHelper.getChatMain(true)
        chat.ban(url, main.state.currentUser!!.userId)
        val channel = main.localCache.cacheManager.getChannel(url) as GroupChannel
        val sent = CompletableFuture<Pair<PendingMessage?, SendbirdException?>>()
        channel.messageManager.createUserMessage(channel, UserMessageCreateParams("Thanks"), object : CreateCallback {
            override fun onResult(message: PendingMessage?, error: SendbirdException?) { sent.complete(message to error) }
        })
        val (failed, error) = sent.get(10, TimeUnit.SECONDS)
        assertEquals(900020, error!!.code)
        assertEquals(SendStatus.FAILED, failed!!.sendingStatus)
        assertEquals(900020, failed.errorCode)
        assertEquals(listOf(failed.requestId), main.localCache.cacheManager.messageCache.getMessagesOf(channel).map { it.requestId })
        assertEquals(listOf("Ready"), chat.messages(url).map { it.get("message").asString })
    }

    /** H8 (search): a word is looked for in the user's messages through the SDK's message search query. */
    @Test
    fun searchesMessages() {
        start("steps/chat/h8-search.txt").assertShown("Home nocar title")
        val search = MessageListParamsSerializer().decodeJsonTree(com.sendbird.android.shadow.com.google.gson.JsonObject().apply { addProperty("query", "key") })
        val found = CompletableFuture<List<String>?>()
        search.next(object : MessageListResultHandler {
            override fun onResult(messages: List<BaseMessage2>?, e: SendbirdException?) { found.complete(messages?.map { (it as PendingMessage).message }) }
        })
        until { found.isDone }
        assertEquals(listOf("Keys?"), found.get(1, TimeUnit.SECONDS))
        assertEquals(false, search.hasNext)
    }

    /**
     * Follows [steps] from the start and runs [check] while the app still shows (start() ends by
     * taking it to the background, where the SDK closes the socket itself).
     */
    private fun inForeground(steps: String, check: (app.channel.state.ChatMain) -> Unit) {
        val runner = StartRunner()
        stubbackend.B2CDirectory.openSignInPage()
        try {
            runner.follow(steps)
            check(ConnectionHelper.getChatMain(true))
        } finally {
            runner.endProcess()
        }
    }

    /** Waits (at most ten seconds) until [condition] holds, the main thread handing on what the SDK posts to it. */
    private fun until(condition: () -> Boolean) {
        repeat(50) { if (!condition()) { Thread.sleep(200); ShadowLooper.idleMainLooper() } }
    }
}
