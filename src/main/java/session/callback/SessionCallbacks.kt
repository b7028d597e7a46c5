package session.callback

import app.session.RefreshResult
import app.session.SessionKeyInfo
import app.session.TokenRefresher

/**
 * What the session key refresher tells the session manager: the new key to keep, how a refresh
 * ended, and that it needs a new access token from the app.
 */
internal interface SessionCallbacks {
    fun bindSession(sessionKeyInfo: SessionKeyInfo): Boolean

    fun onUpdateSessionTaskFinished(result: RefreshResult)

    fun createNewToken(callback: TokenRefresher.Callback)
}
