package session

import app.channel.broadcast.UserResultHandler
import app.channel.member.User
import app.channel.state.ChatContext
import app.events.EventListener
import app.login.LoginInfo
import com.sendbird.android.shadow.com.google.gson.JsonObject
import connection.LogoutCommand
import json.JsonConverter
import listener.ListenerRegistry
import qm.Command
import storage.LocalCachePreferences

/**
 * Keeps the session's signed-in user and the application's settings in step with the socket
 * login's answer.
 */
internal class LoginSessionManager(private val context: ChatContext) : EventListener {
    /** Who hears of the signed-in user; cleared when the chat SDK is torn down. */
    val broadcaster = ListenerRegistry<UserResultHandler>(true)

    /** The login's answer becomes the session's: its user is the current user, its settings apply. */
    @Synchronized
    fun applyLoginInfo(loginInfo: LoginInfo) {
        context.currentUser = loginInfo.jsonHelper
        context.channelSettings = loginInfo.settings
        // The key that file urls carry (?auth=...).
        loginInfo.encryptedKey?.let { context.lastError = it }
        // With local caching the user is kept on the device, for a connect without the server.
        if (context.useLocalCaching()) {
            LocalCachePreferences.preferences?.edit()?.putString(KEY_CACHED_USER, loginInfo.jsonHelper.toJson().toString())?.apply()
        }
    }

    /** The user of the last login that local caching kept on the device, or null. */
    fun loadCachedUser(): User? {
        val json = LocalCachePreferences.preferences?.getString(KEY_CACHED_USER, null) ?: return null
        return try {
            User(context, JsonConverter.instance.fromJson(JsonObject::class.java, json))
        } catch (e: Exception) {
            null
        }
    }

    /** Whether a user of an earlier login is kept on the device. */
    fun hasCachedSession(): Boolean = loadCachedUser() != null

    override fun onCommand(command: Command, callback: () -> Unit) {
        // A logout forgets the kept user.
        if (command is LogoutCommand) {
            LocalCachePreferences.preferences?.edit()?.remove(KEY_CACHED_USER)?.apply()
        }
        callback()
    }

    private companion object {
        const val KEY_CACHED_USER = "KEY_CURRENT_USER"
    }
}
