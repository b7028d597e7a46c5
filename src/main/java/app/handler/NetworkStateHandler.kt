package app.handler

/** Tells its subscribers when the device's network comes up or goes away. */
internal interface NetworkStateHandler {
    val broadcaster: Broadcaster<NetworkStateListener>
}
