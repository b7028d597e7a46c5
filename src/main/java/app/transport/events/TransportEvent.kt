package app.transport.events

/** One event on its way to a transport backend. */
typealias TransportEvent = com.google.android.datatransport.runtime.EventInternal
