package session

import app.channel.state.ChatContext
import app.login.LoginInfo

/**
 * Keeps the session's signed-in user and the application's settings in step with the socket
 * login's answer.
 */
internal class LoginSessionManager(private val context: ChatContext) {
    /** The login's answer becomes the session's: its user is the current user, its settings apply. */
    @Synchronized
    fun applyLoginInfo(loginInfo: LoginInfo) {
        context.currentUser = loginInfo.jsonHelper
        context.channelSettings = loginInfo.settings
    }
}
