package app.clicks

/** Told that a list item was clicked, with the item's data. */
fun interface ItemClickListener {
    fun onItemClick(item: Any?)
}
