package app.session

/**
 * The outcome of a session key refresh: SessionRefreshed, SessionRevoked or SessionRefreshError.
 */
sealed class RefreshResult
