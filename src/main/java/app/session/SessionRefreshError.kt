/*
 * Refresh outcome carrying the SendbirdException that made a session refresh fail.
 */
package app.session

import error.SendbirdException

internal data class SessionRefreshError(
    val error: SendbirdException
) : RefreshResult()
