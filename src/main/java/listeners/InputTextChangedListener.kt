package listeners

/** Told that a text field's text changed: [count] characters at [start] replaced [before] old ones. */
fun interface InputTextChangedListener {
    fun onInputTextChanged(start: Int, before: Int, count: Int, text: CharSequence)
}
