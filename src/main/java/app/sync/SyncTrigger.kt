/*
 * The three triggers a SyncRequest can carry: constructor, fetch and dispose.
 */
package app.sync

enum class SyncTrigger {
    CONSTRUCTOR,
    FETCH,
    DISPOSE
}
