package tracking

/** The app went to the background (no activity stayed resumed past the tracker's delay). */
class BackgroundedEvent private constructor() {
    companion object {
        @JvmField
        val instance = BackgroundedEvent()
    }
}
