package app.dispatch2

/** The same forwarding of capture-session callbacks as SessionCallbackCompat. */
typealias CameraSessionHelper = SessionCallbackCompat
