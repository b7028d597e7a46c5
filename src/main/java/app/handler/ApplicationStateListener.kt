package app.handler

/** Hears the app go to the background and come back (ChatMain keeps the chat session in step). */
internal interface ApplicationStateListener {
    fun onEnterForeground()

    fun onEnterBackground()
}
