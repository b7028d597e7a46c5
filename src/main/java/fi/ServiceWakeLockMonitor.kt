package fi

import android.content.Intent
import java.util.concurrent.CompletableFuture

/** Watches the intents handed to a service under a wake lock. */
object ServiceWakeLockMonitor {
    /**
     * One intent that a service processes; [completion] ends when it is done, or when it took too
     * long (KindDispatchRunnable3's kind 15), which lets the wake lock go.
     */
    class WakeLockTask(@JvmField val intent: Intent) {
        @JvmField
        val completion = CompletableFuture<Void?>()
    }
}
