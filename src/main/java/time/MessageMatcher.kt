package time

import common.Clock
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * The wall clock of the BNCM sessions: the current time, and one daemon timer thread for the
 * message timeouts, started on the first timeout.
 */
class MessageMatcher : Clock {
    private val timer by lazy { Timer("bncm-timeouts", true) }

    override fun now(): Date = Date()

    override fun schedule(task: TimerTask, delayMs: Long) {
        timer.schedule(task, delayMs)
    }
}
