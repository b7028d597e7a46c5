package app.dispatch

/**
 * Holds one runnable that is to run on the next frame (an activity's report-fully-drawn work);
 * KindDispatchRunnable2's kind 0 runs it and empties the slot.
 */
class PendingRunnableSlot {
    @JvmField
    var runnable: Runnable? = null
}
