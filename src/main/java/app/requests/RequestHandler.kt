package app.requests

/** Handles a request that was kept pending, given its two parts. */
fun interface RequestHandler {
    fun handle(first: Any?, second: Any?)
}
