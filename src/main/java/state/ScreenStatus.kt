package state

/** The status a screen shows over its content instead of the list. */
object ScreenStatus {
    enum class Type { NONE, LOADING, EMPTY, ERROR }
}
