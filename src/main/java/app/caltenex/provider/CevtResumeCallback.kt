/*
 * Turns a MarketCallback into a coroutine resumption: a loaded market resumes the continuation
 * with the market string, and an error is logged and resumes it with null.
 */
package app.caltenex.provider

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logging.Logger2

class CevtResumeCallback(
    private val continuation: Continuation<String?>
): Callbacks.MarketCallback {

    override fun onError(error: String?) {
        Logger2.error(error)
        continuation.resume(null)
    }

    override fun onMarketLoaded(market: String) {
        continuation.resume(market)
    }

}
