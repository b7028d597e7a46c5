package app.home

/**
 * Digital key state
 */
enum class EvreZaState2 {
    /**
     * Declaration order fixes each entry's ordinal, so reordering changes ordinal-based
     * comparisons.
     */
    Idle,
    Loading,
    Enabled,
    Disabled,
    Blocked
}
