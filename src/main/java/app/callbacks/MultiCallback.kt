/*
 * Adapts several asynchronous and UI callback interfaces to one class whose constructor fixes
 * `kind`, `owner` and `payload`. Each method casts those two objects to the types its call site
 * expects and forwards to them. The largest method loads a batch of persisted events from SQLite,
 * tops the batch up from the other priorities, and attaches each event's stored metadata. Another
 * method records the outcome of a remote fetch in shared preferences. Only `accept` and
 * `onItemClick` branch on `kind`.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.ixsafen.android.sdk.capture.detector.barcode.BarcodeDetector
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalyticsImpl
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsEvent
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.internal.util.TaskExtensionKt
import com.ixsafen.android.sdk.capture.ui.nfc.scan.NfcScanPresenter
import com.sendbird.uikit.activities.PhotoViewActivity
import com.sendbird.uikit.internal.ui.messages.MyMultipleFilesMessageView
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import adapters.UserIdListAdapter as ClickItemAdapter
import app.channel2.ChannelType as ChannelKind
import components.DeferredComponent
import com.google.firebase.inject.Deferred as LazyValue
import com.google.firebase.inject.Provider as ValueProvider
import app.dispatch.DispatchCallback
import app.transport.store.EventStore
import app.transport.upload.TransportUploader as EventUploader
import eventstore.SQLiteEventStore as LocalEventStore
import eventstore.PersistedEvent
import eventstore.PersistedEventModel
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureBridge
import listeners.ItemClickListener
import message.BaseMessage2
import message.MultipleFilesMessage as MultiFileMessage
import message.SendStatus
import com.google.android.datatransport.Priority as EventPriority
import remoteconfig.FetchException
import remoteconfig.FetchHandler
import app.transport.sync.SyncGuard as LockGuard
import com.google.android.gms.tasks.OnFailureListener as Handler2
import com.google.android.gms.tasks.Continuation as Observer
import app.transport.events.EventContext

/**
 * One callback object for many call sites; [kind] selects the branch where a method serves more than one of them.
 */
class MultiCallback(
    val kind: Int, val owner: Any?, val payload: Any?,
) : FutureBridge.Resolver<Any?>, LockGuard.Section<Any?>, LocalEventStore.Function<Any?, Any?>, LazyValue.DeferredHandler<Any?>, Observer<Any?, Any?>, Handler2,
    Consumer<Any>, SingleOnSubscribe<Any>, ItemClickListener<Any?> {
    /**
     * This bridges a Task to an RxJava Single by handing the task, an optional executor and the
     * Single's emitter to the extension helper `c`.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        TaskExtensionKt.c(owner as Task<*>, payload as Executor?, emitter)
    }

    /**
     * This works as in CallbackAdapter, with a "-status" label; a null payload yields
     * "null-status".
     */
    override fun attachCompleter(completer: FutureBridge.Completer<Any?>): String {
        (owner as AtomicReference<FutureBridge.Completer<Any?>>).set(completer)
        return payload as String? + "-status"
    }

    /**
     * The store's events for the payload context are returned as the guarded section's result.
     */
    override fun execute(): Any? {
        return (owner as EventUploader).store.loadEvents(
            payload as EventContext?)
    }

    override fun accept(obj: Any) {
        when (kind) {
            // Kind 6 reports an analytics tracking failure for the payload event. Any other kind
            // passes a Long to the NFC presenter's elapsed-time handler.
            6 -> IxsafenAnalyticsImpl.logTrackFailure(
               owner as IxsafenAnalyticsImpl,
               payload as AnalyticsEvent?,
               obj as Throwable?)
            else -> NfcScanPresenter.onScannedTimeElapsed(
                owner as NfcScanPresenter,
                payload as NfcPassportExtraction?,
                obj as Long?)
        }
    }

    override fun apply(obj: Any?): Any? {
        val that = (owner as LocalEventStore)
        val channel = payload as EventContext
        val database = obj as SQLiteDatabase
        // The first query is limited to the full batch size and reads only the context's own
        // priority.
        val persistedEvents: MutableList<PersistedEventModel> = that.loadEvents(database, channel, that.config.loadBatchSize)
        // Fill the rest of the batch with events of the other priorities.
        for (component in EventPriority.values()) {
            // The remaining priorities are read in enum order, each limited to the space still
            // left. For example, with a batch size of 100 and 70 events already loaded, the next
            // query asks for 30; once the batch is full, the check below stops the loop.
            if (component != channel.priority) {
                if (that.config.loadBatchSize - persistedEvents.size <= 0) {
                    break
                }
                persistedEvents.addAll(
                    that.loadEvents(
                        database,
                        channel.withPriority(component),
                        that.config.loadBatchSize - persistedEvents.size
                    )
                )
            }
        }
        // This maps each event id to its metadata entries. The map is filled while the cursor is
        // read, through the DispatchCallback passed to `withCursor`.
        val map: MutableMap<Long, MutableSet<EventStore.MetadataEntry>> = HashMap()
        // Metadata is fetched in one query for all loaded ids, built as a comma-joined IN list.
        val query = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            "event_id IN (" + TextUtils.join(",", persistedEvents.map { it.id }) + ")",
            null,
            null,
            null,
            null
        )

        LocalEventStore.withCursor(query, DispatchCallback(map, 4))
        // Rebuild the events that have stored metadata so that they carry it.
        val iterator = persistedEvents.listIterator()
        while (iterator.hasNext()) {
            val persistedEventModel = iterator.next()
            // Events with no metadata rows stay as loaded.
            if (map.containsKey(persistedEventModel.id)) {
                iterator.set(
                    PersistedEvent(
                        persistedEventModel.id,
                        persistedEventModel.transportContext,
                        persistedEventModel.event.toBuilder().apply {
                            // The `!!` relies on the containsKey check just above.
                            for (metadataRecord in map[persistedEventModel.id]!!) {
                                this.addMetadata(metadataRecord.name, metadataRecord.value)
                            }
                        }.build()
                    )
                )
            }
        }
        return persistedEvents
    }

    /**
     * Runs once the deferred provider becomes available; it gets the component and initializes it.
     */
    override fun handle(provider: ValueProvider<Any?>) {
        (provider.get() as DeferredComponent).initialize()
    }

    override fun onItemClick(view: View, position: Int, data: Any?) {
        when (kind) {
            9 -> {
                val adapter = owner as ClickItemAdapter
                val holder: RecyclerView.ViewHolder = payload as ClickItemAdapter.UserIdViewHolder
                val text = data as String
                // Kind 9 forwards the click to the adapter's listener only while the holder is
                // still bound. Casting `data` to a non-null String means a null value throws.
                if (holder.bindingAdapterPosition != -1) {
                    val listener = adapter.itemClickListener
                    if (listener != null) {
                        listener.onItemClick(view, position, text)
                    }
                }
            }
            else -> {
                val message = owner as BaseMessage2
                val messageView = payload as MyMultipleFilesMessageView
                // A message sent successfully opens the photo viewer at the clicked file's
                // position, in a group channel. Otherwise the click is passed on to the view's
                // `binding.g` control.
                if (message.sendStatus() == SendStatus.SUCCEEDED) {
                    val intent = PhotoViewActivity.newIntent(
                        messageView.context,
                        ChannelKind.GROUP,
                        message as MultiFileMessage,
                        position
                    )
                    messageView.context.startActivity(intent)
                } else {
                    messageView.binding.g.performClick()
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = owner as FetchHandler
        val fetchTime = payload as Date
        // When the fetch succeeded, status -1 and the fetch time are saved. Otherwise only the status
        // changes: 2 for a FetchException, 1 for any other exception, and nothing at all when
        // there is no exception.
        if (task.isSuccessful) {
            // The fetch time is saved as epoch milliseconds from the Date.
            val metadata = fetchHandler.metadata
            // Every status write holds metadata.lock, so concurrent updates do not interleave.
            synchronized(metadata.lock) {
                // `apply()` updates preferences in memory at once and writes them to disk
                // asynchronously.
                metadata.preferences.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
        } else {
            val exception = task.exception
            if (exception != null) {
                if (exception is FetchException) {
                    val metadata = fetchHandler.metadata
                    synchronized(metadata.lock) {
                        metadata.preferences.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadata = fetchHandler.metadata
                    synchronized(metadata.lock) {
                        metadata.preferences.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        // The task is returned unchanged, so later continuations see the original fetch result.
        return task
    }

    override fun onFailure(e: Exception) {
        // The failure goes to the detector together with the emitter, so the detector can signal
        // the error to the Single.
        BarcodeDetector.onScanFailure(
            owner as BarcodeDetector,
            payload as SingleEmitter<*>,
            e
        )
    }
}
