package app.components

/** Loads the next page of a paged list. */
fun interface PageLoader {
    @Throws(Exception::class)
    fun loadNext()
}
