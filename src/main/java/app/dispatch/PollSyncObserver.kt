package app.dispatch

import app.sync.PollSyncResult
import util.executor.AnchorPoint

/** A message repository observer that takes each page of a poll sync, anchored at its result. */
interface PollSyncObserver {
    fun onSyncResult(anchor: AnchorPoint<PollSyncResult, Nothing>)
}
