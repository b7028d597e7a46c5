package app.collect

import app.core.AppBootstrap

/**
 * Hands the signed-in user's access token to the view models that send it with their requests.
 */
class Errors {
    /** The session's access token, empty when no user is signed in. */
    fun getAccessToken(): String = AppBootstrap.UserProfileProxy.accessToken.orEmpty()
}
