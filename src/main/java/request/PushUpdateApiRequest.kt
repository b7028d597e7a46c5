package request

import http.HttpBody

/**
 * A PUT request and the body it sends.
 */
interface PushUpdateApiRequest : ChannelRequest {
    fun body(): HttpBody
}
