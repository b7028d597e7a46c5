package app.dispose

/** Something that releases what it holds when its owner is disposed. */
fun interface Disposer {
    fun onDispose()
}
