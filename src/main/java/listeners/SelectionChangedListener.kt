package listeners

/** Told that the selected [items] of a list changed; [isHighlighted] says whether the selection is shown highlighted. */
fun interface SelectionChangedListener {
    fun onSelectionChanged(items: ArrayList<*>, isHighlighted: Boolean)
}
