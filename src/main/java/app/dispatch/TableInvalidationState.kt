package app.dispatch

/**
 * A database's table-change tracking as CallbackRunnable's kind 5 resets it: no refresh is pending
 * any more, and every table's trigger must be set up again (needsSync) at the next sync.
 */
class TableInvalidationState(tableCount: Int) {
    @JvmField
    var pendingRefresh = false

    @JvmField
    val tableState = TableState(tableCount)

    /** Whether each observed table's trigger is installed, and whether they need syncing. */
    class TableState(tableCount: Int) {
        @JvmField
        val triggerStates = BooleanArray(tableCount)

        @JvmField
        var needsSync = false
    }
}
