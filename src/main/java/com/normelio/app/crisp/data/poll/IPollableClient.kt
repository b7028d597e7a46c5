package com.normelio.app.crisp.data.poll

/**
 * Interface for data repositories that want to be polled
 */
interface IPollableClient {
    /**
     * Tasks run one after another within a step, so a slow task delays every later client.
     */
    val pollingTask: suspend () -> Unit

    /**
     * Use bigger interval for less frequent polling
     */
    var pollIntervalMultiplier: Int

    /**
     * Set to true if you want to ignore the pause and polling will be continued
     */
    var ignorePause: Boolean
}
