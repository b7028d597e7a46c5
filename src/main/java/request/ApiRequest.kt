package request

import http.HttpBody

/**
 * A DELETE request: its query parameters, single and repeated, and the body it may send.
 */
interface ApiRequest : ChannelRequest {
    val params: Map<String, String>?

    val multiValueParams: Map<String, Collection<String>>

    val body: HttpBody?
}
