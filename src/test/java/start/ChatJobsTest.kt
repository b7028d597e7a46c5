package start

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
}
