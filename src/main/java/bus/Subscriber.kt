package bus

/** Hears the events of the app's event bus (each on the executor it subscribed with). */
fun interface Subscriber {
    fun onEvent(event: BusEvent?)
}
