package app.profile

/**
 * The session events the main screen reacts to: a sign-in, a sign-out and a refreshed token.
 */
enum class SessionAction {
    LOG_IN,
    LOG_OUT,
    REFRESH_TOKEN,
}
