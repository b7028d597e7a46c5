package app.transport.events

/** Where a transport event goes: its backend's name, extras and priority. */
typealias EventContext = com.google.android.datatransport.runtime.TransportContext
