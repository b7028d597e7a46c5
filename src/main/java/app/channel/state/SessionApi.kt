/*
 * Declares session operations: a refresh fetch for a status code, the session key, and checks for
 * open, authenticated and logged-in states.
 */
package app.channel.state

import app.session.RefreshResult
import java.util.concurrent.Future

interface SessionApi {
    fun fetchPage(statusCode: Int): Future<RefreshResult>?

    fun getSessionKey(): String?

    fun isOpen(): Boolean

    fun isAuthenticated(): Boolean

    fun isLoggedIn(): Boolean
}
