/*
 * Tracks the current login session and its TokenRefresher, reacting to connection commands passed
 * to onCommand and to refresh outcomes reported through onUpdateSessionTaskFinished. A
 * CreateSessionCommand replaces any session with one restored from SessionKeyPrefs and starts a
 * new refresher. An AuthenticationCommand then stores the received key and services on that
 * session, and a LogoutCommand drops both and wipes the stored preferences. Each of isReady,
 * isLoggedIn, isAuthenticated and isOpen returns false while no session exists.
 */
package app.session

import android.content.SharedPreferences
import app.channel.broadcast.LifecycleListener
import app.channel.state.ChatContext
import app.command.BanCommand
import app.events.EventListener
import app.log.Logger
import qm.Command
import connection.ConnectFailedCommand as AddressFormFragment
import command.internal.AuthenticationCommand
import connection.ConnectingCommand as CreateSessionCommand
import connection.LogoutCommand
import connection.ReconnectFailedCommand as NoopCommand
import connection.ReconnectingCommand as ReconnectCommand
import connection.ReconnectedCommand as RefreshCommand
import connection.DisconnectReason
import java.util.concurrent.Future
import service.ServiceType as SessionService
import session.callback.SessionCallbacks
import session.callback.SessionListener
import util.executor.PerfTracer
import util.executor.ResponseDispatcher

internal class SessionManagerImpl(
    private val context: ChatContext
) : SessionProvider, EventListener, SessionCallbacks {

    init { PerfTracer.trace("ssm1") }

    override var session: Session? = null
        private set
    private var refresher: TokenRefresher? = null
    internal var listener: SessionListener? = null
    /**
     * Built once from the init params' context, then handed to every restored session; logout
     * clears everything in it.
     */
    private val preferences = SessionKeyPrefs(context.initParams.context)

    init { PerfTracer.trace("ssm2") }

    override val isReady: Boolean
        get() {
            // Ready only when Feed is the first service in the key info. An empty services list
            // reads as not ready.
            return this.session?.sessionKeyInfo?.services?.firstOrNull() == SessionService.Feed
        }

    /**
     * A null session yields null, which fails the == true test.
     */
    override fun isLoggedIn(): Boolean {
            return this.session?.services?.contains(SessionService.Chat) == true
    }

    /**
     * Only a null stored key counts as missing here, unlike isOpen, which also rejects an empty
     * key.
     */
    override fun isAuthenticated(): Boolean {
            return session?.sessionKeyPrefs?.let {
                (it.preferences as SharedPreferences).getString("PREFERENCE_KEY_SESSION_KEY", null)
            } != null
    }

    val availableTypes: List<SessionService>
        get() = session?.services ?: emptyList()

    override fun getSessionKey(): String? = session?.sessionKeyInfo?.sessionKey

    override fun isOpen(): Boolean = getSessionKey().isNullOrEmpty().not()

    override fun onCommand(command: Command, completionHandler: () -> Unit) {
        Logger.dev("onEvent(command: $command)")
        when(command) {
            is AuthenticationCommand -> {
                Logger.dev("AuthenticationCommand ${command::class.java}")
                Logger.d("_____ connected session=${session != null}")
                // Without a session key this returns from onCommand itself, so completionHandler
                // at the end is skipped for this command.
                val sessionKey = command.sessionKey ?: return
                session?.setSessionKey2(
                    SessionKeyInfo(
                        sessionKey,
                        command.services
                    )
                )
            }

            is CreateSessionCommand -> {
                // Locks the same monitor as the @Synchronized clearSession, so clearing, restoring
                // and creating the refresher happen as one step for other callers; the nested
                // clearSession call re-enters the lock without blocking.
                synchronized(this) {
                    Logger.d("createNewSession: ${command.userId}")
                    clearSession(interruptRefresher = true)

                    session = Session.restore(command.userId, preferences)
                    refresher = TokenRefresher(context, command.accessToken, this)
                }
            }

            is LogoutCommand -> {
                val reason: DisconnectReason = command.reason
                Logger.d(">> SessionManagerImpl::logoutSession($reason)")
                // A revoked token passes false to the refresher's stop; every other reason passes
                // true.
                clearSession(interruptRefresher = reason != DisconnectReason.SESSION_TOKEN_REVOKED)
                (preferences.preferences as SharedPreferences).edit().clear().apply()
            }

            is ReconnectCommand, is AddressFormFragment, NoopCommand, is RefreshCommand -> Unit

            is BanCommand -> fetchPage(command.errorCode)

            else -> Unit
        }
        completionHandler()
    }

    /**
     * False when there is no session; otherwise the result of setSessionKey2.
     */
    override fun bindSession(sessionKeyInfo: SessionKeyInfo): Boolean {
        return session?.setSessionKey2(sessionKeyInfo) == true
    }

    /**
     * Returns null when no refresher exists, as before any CreateSessionCommand or after
     * clearSession; the error code goes in as updateRequest with the current time in milliseconds.
     */
    override fun fetchPage(errorCode: Int): Future<RefreshResult>? {
        Logger.dev("refreshSession: $errorCode, session null: ${session == null}.")
        return refresher?.extend(updateRequest = errorCode,
            System.currentTimeMillis())
    }

    override fun onUpdateSessionTaskFinished(result: RefreshResult) {
        Logger.d("onUpdateSessionTaskFinished: $result")
        when(result) {
            is SessionRefreshed -> {
                // Only the first refresh notifies the listener; later successful refreshes pass
                // silently.
                if (result.firstRefresh) {
                    listener?.onSessionRefreshed()

                    ResponseDispatcher.dispatch(NoOpCallback, null)
                }
            }

            is SessionRefreshError -> {
                listener?.onSessionError(result.error)
                ResponseDispatcher.dispatch(ErrorLogCallback(result), null)
            }

            is SessionRevoked -> {
                // The clear is handed to the listener as a callback, so with no listener set the
                // session is not cleared on revocation.
                listener?.onSessionClosed { clearSession(interruptRefresher = true) }
            }

            else -> Unit
        }
    }

    override fun createNewToken(callback: TokenRefresher.Callback) {
        Logger.d("fetchNewToken")
        // No session handler is registered to hand the request to, so it goes unanswered and the
        // refresher gives up after its wait.
        ResponseDispatcher.dispatch(ResourceReleaser(), null)
    }

    /**
     * Nulls the session before stopping the refresher, so the state queries already read false
     * while the stop runs.
     */
    @Synchronized
    fun clearSession(interruptRefresher: Boolean) {
        Logger.d("clearSession(interruptRefresher=$interruptRefresher)")
        session = null
        refresher?.stop(interruptRefresher)
        refresher = null
    }

    // Holds the refresh error; listeners are not called with it.
    private class ErrorLogCallback(
        private val result: RefreshResult
    ) : (LifecycleListener) -> Unit {
        override fun invoke(listener: LifecycleListener) {
        }
    }

    private object NoOpCallback : (LifecycleListener) -> Unit {
        override fun invoke(listener: LifecycleListener) {
        }
    }
}
