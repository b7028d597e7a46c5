package app.stats

/** The message collection's load or sync that a local cache event was measured on. */
internal enum class StatMeasurePoint {
    INITIAL_LOAD,
    LOAD_PREV,
    LOAD_NEXT,
    GAP_CHECK,
    BACK_SYNC,
}
