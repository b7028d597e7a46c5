package app.command3

/**
 * Three sync modes, each carrying the string held in value.
 */
enum class SyncType(internal val value: String) {
    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync")
}
