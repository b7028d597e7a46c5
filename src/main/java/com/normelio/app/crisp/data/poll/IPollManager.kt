package com.normelio.app.crisp.data.poll

interface IPollManager {

    /**
     * Adds client to poll list
     */
    fun addClient(client: IPollableClient)

    /**
     * In PollManager this also resumes a paused loop and never starts a second one.
     */
    fun startPollingIfNotYetRunning()
    fun cancelPolling()
    fun pausePolling()

    /**
     * Removes client from polled clients
     */
    fun removeClient(client: IPollableClient)
}
