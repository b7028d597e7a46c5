package app.workflow

/** The groups that LocalStore keeps values under. */
enum class PreferenceGroup {
    CHANGELOG_TOKENS
}
