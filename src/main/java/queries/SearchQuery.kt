package queries

/** A search the chat UI kit runs; its results are handed back together with it. */
open class SearchQuery
