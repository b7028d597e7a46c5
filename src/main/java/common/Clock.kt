package common

import java.util.Date
import java.util.TimerTask

/**
 * The time source of a BNCM session: the timestamp each message carries and the timers that wait
 * for the car's answers.
 */
interface Clock {
    fun now(): Date

    fun schedule(task: TimerTask, delayMs: Long)
}
