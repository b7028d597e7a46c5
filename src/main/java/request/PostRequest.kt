package request

import http.HttpBody

/**
 * A POST request and the body it sends.
 */
interface PostRequest : ChannelRequest {
    fun body(): HttpBody
}
