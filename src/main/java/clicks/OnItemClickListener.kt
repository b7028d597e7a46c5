package clicks

/** Told that a view standing for an item was clicked, with the item's data. */
fun interface OnItemClickListener<T> {
    fun onItemClick(view: T, data: Any?)
}
