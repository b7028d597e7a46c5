package listeners

/** Told that the text of a search field changed to [charSequence]. */
fun interface QueryChangedListener {
    fun onQueryChanged(charSequence: String)
}
