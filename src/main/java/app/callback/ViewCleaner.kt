package app.callback

/** Frees what a view holds once it is no longer shown. */
fun interface ViewCleaner {
    fun clean()
}
