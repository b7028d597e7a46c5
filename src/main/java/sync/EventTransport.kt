package sync

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.TransportFactory
import com.google.firebase.inject.Provider

/** Sends the performance events through Google's data transport under the log source [logSource]. */
class EventTransport(private val transportProvider: Provider<TransportFactory>, private val logSource: String) {
    fun send(event: ByteArray) {
        val factory = transportProvider.get() ?: return
        factory.getTransport(logSource, ByteArray::class.java, Encoding.of("proto")) { it }.send(Event.ofData(event))
    }
}
