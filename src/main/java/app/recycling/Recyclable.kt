package app.recycling

/** An item that goes back to the pool it came from once its user is done with it. */
interface Recyclable {

    /** Takes an item back into its pool. */
    fun interface Callback {
        fun recycle(resource: Recyclable)
    }
}
