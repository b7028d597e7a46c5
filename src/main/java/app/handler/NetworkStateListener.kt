package app.handler

/** Hears the device's network come and go (ChatMain keeps the chat session in step with it). */
internal interface NetworkStateListener {
    fun onNetworkConnected()

    fun onNetworkDisconnected()
}
