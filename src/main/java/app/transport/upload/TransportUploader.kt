package app.transport.upload

/**
 * Uploads stored events; [store] is where they wait (loaded a context's batch at a time under the
 * sync guard), cleaned of old ones under the sync guard.
 */
class TransportUploader(val store: Store) {
    interface Store : eventstore.EventStore {
        /** Removes events past their keep time; returns how many went. */
        fun cleanUp(): Int
    }
}
