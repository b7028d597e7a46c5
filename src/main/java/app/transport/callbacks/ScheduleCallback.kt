package app.transport.callbacks

/** Hears whether an event was scheduled: null, or the exception that stopped it. */
typealias ScheduleCallback = com.google.android.datatransport.TransportScheduleCallback
