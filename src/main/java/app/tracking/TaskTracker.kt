package app.tracking

import java.util.concurrent.CompletableFuture

/** Follows gms tasks: an entry's [Entry.source] completes once its task has, whatever the outcome. */
class TaskTracker {
    class Entry {
        val source = CompletableFuture<Any?>()
    }
}
