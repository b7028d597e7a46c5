package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector

import app.log.Logger2
import app.processing.Processor
import app.messagesync.MessageChangeLogsRunnable
import changelogs.ChangeLogsResult
import changelogs.ChangeLogsSource

/**
 * A callback on [target] chosen by [kind]. ChannelTask's message change-logs case uses kind 29:
 * each page's token is kept on the sync's runnable, so its next sync goes on from there.
 */
class ProcessOrChangeLogsCallback(@JvmField val target: Any?, @JvmField val kind: Int) : ChangeLogsSource.Listener<Any?>, Runnable {
    /** Kind 4: the processor's work, run on its handler's thread. */
    override fun run() {
        (target as Processor).process()
    }

    override fun onNext(result: Any?) {
        val runnable = target as MessageChangeLogsRunnable
        val changeLogs = result as ChangeLogsResult
        Logger2.dev("Changelogs onNext: ${runnable.channelUrl}, result: $changeLogs")
        // An empty token leaves the stored one in place, so the next sync resumes from the last
        // non-empty one.
        if (changeLogs.token.isNotEmpty()) {
            runnable.lastToken.set(changeLogs.token)
        }
    }
}
