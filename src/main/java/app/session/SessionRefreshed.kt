/*
 * Successful refresh outcome; firstRefresh decides whether SessionManagerImpl notifies its
 * listener.
 */
package app.session

internal data class SessionRefreshed(
    val firstRefresh: Boolean
) : RefreshResult()
