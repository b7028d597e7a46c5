package start

import app.channel2.ChannelType
import app.channel2.GroupChannel
import app.channelquery.ChannelListQuery
import app.channelquery.CreateChannelParams
import app.chat.query.GroupChannelListQuery
import channel.request.CreateChannelRequest
import channel.request.GetChannelRequest
import channel.request.LeaveChannelRequest
import channel.request.UpdateChannelRequest
import chat.init.ConnectionHelper
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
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
}
