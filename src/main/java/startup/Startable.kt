package startup

/** A component handed over once its provider is available; [start] starts it then. */
interface Startable {
    fun start()
}
