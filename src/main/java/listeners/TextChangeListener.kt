package listeners

/** Told that [count] characters at [start] of an input's text [s] replaced [before] old ones. */
fun interface TextChangeListener {
    fun onTextChanged(start: Int, before: Int, count: Int, s: CharSequence)
}
