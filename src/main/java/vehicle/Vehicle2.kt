package vehicle

/** A car whose data can be fetched again. */
fun interface Vehicle2 {
    fun refresh()
}
