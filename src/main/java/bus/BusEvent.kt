package bus

/** An event posted on the app's event bus. */
interface BusEvent
