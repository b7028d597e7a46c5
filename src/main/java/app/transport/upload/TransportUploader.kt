package app.transport.upload

/** Uploads stored events; [store] is where they wait, cleaned of old ones under the sync guard. */
class TransportUploader(val store: Store) {
    interface Store {
        /** Removes events past their keep time; returns how many went. */
        fun cleanUp(): Int
    }
}
