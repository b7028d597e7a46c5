package start

import app.channelquery.ChannelListQuery
import app.chat.query.GroupChannelListQuery
import chat.init.ConnectionHelper
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubbackend.ChatRoutes
import stubbackend.StubBackend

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
}
