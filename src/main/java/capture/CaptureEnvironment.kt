package capture

import android.content.Context
import timing.TimeProvider

/**
 * What a capture runs in: its clock, its settings, the app's context, the log of its events and
 * the runner that carries its work.
 */
interface CaptureEnvironment {
    fun timeProvider(): TimeProvider

    fun settings(): CaptureSettings

    fun context(): Context

    fun log(): EventLog

    fun runner(): TaskRunner
}
