package app.channel

/** Which changelog a change came from. */
enum class ChangelogSource {
    MESSAGE_CHANGELOG,
    POLL_CHANGELOG
}
