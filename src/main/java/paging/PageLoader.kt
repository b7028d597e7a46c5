package paging

/** Loads a paged list: its first pages, the next ones, and whether more lie after or before. */
interface PageLoader<T> {
    fun initialPages(): T

    fun nextPages(): T

    fun hasNext(): Boolean

    fun hasPrevious(): Boolean
}
