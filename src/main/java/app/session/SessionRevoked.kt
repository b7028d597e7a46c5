/*
 * Refresh outcome marking the session revoked, carrying the SendbirdException behind it.
 */
package app.session

import error.SendbirdException

internal data class SessionRevoked(
    val error: SendbirdException
) : RefreshResult()
