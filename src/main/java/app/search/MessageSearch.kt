package app.search

/** The message search's options (see app.channelquery.MessageSearchQueryParams). */
class MessageSearch {
    /** How found messages are sorted, with the value sent as the search's sort field. */
    enum class SearchOrder(val value: String) {
        SCORE("score"),
        TIMESTAMP("ts")
    }
}
