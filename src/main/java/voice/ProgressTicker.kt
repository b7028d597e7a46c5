/*
 * Reports the recorder's elapsed value to its listener under the recorder's lock, then adds 100
 * for the next tick.
 */
package voice

internal class ProgressTicker(val recorder: VoiceRecorder) : (VoiceRecorder) -> Unit {
    override fun invoke(vr: VoiceRecorder) {
        with(recorder) {
            // Read before the increment, so onTick receives the value from before this tick's 100
            // is added.
            val elapsed = elapsed
            synchronized(recorder) {
                listener?.onTick(file, elapsed, extra)
            }
            // Advance the elapsed time by one tick
            this.elapsed += 100
        }
    }
}
