package request

/**
 * A GET request: its query parameters, single and repeated.
 */
interface GetRequest : ChannelRequest {
    fun params(): Map<String, String>

    fun multiValueParams(): Map<String, Collection<String>>
}
