package changelogs

/**
 * The change logs of a channel's messages as a stream of pages (MessageChangeLogsSync.run).
 */
interface ChangeLogsSource {
    /** Hears each page as it arrives. */
    interface Listener<in T> {
        fun onNext(result: T)
    }
}
