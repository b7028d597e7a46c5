package eu.normelio.module.carsharing.core.ui.views.timespinner.util

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * Angle helper for the round dial timespinner.
 *
 * One full round of the dial covers [hoursInRound] hours, split into steps of
 * [minutesInStep] minutes. Angles are given in radians.
 */
class AngleConverter(
    private val minutesInStep: Int = 1,
    hoursInRound: Int = 12
){

    /** Number of minutes in an hour. */
    private val minutesInHour = 60

    /** Total number of minutes in one full round of the dial. */
    private val minutesInRound = hoursInRound * minutesInHour

    /**
     * Calculate start angle of a dial, i.e., a reported input date like
     * 10 AM will lead to an angle of 10/12 * 2 * pi etc.
     */
    private fun dateToPositiveAngle(date: LocalDateTime): Double {
        // Minutes since midnight, not since the last round, so 15:00 gives 900 and an angle above
        // 2 pi; normalize brings it back later.
        val minutesToDate = (date.hour * minutesInHour + date.minute).toDouble()
        return minutesToDate / minutesInRound * 2 * kotlin.math.PI
    }

    /**
     * Returns the integer number of resulting minutes by counting the minutes
     * from 12 o'clock to the current angle.
     *
     * @param angle the radial angle at this point in time
     */
    fun angleToMinutes(angle: Double) : Long {
        // The integer division runs first and toLong truncates toward zero. With a 5-minute step
        // and 720 minutes per round, an angle of pi gives 72 steps, so 360 minutes.
        return  (minutesInRound/minutesInStep * angle / (2 * kotlin.math.PI)
                ).toLong() * minutesInStep
    }

    /**
     * @param date the date to show on the dial
     * @return the dial angle of [date] shifted back by a quarter turn and
     * normalized into (-pi, pi].
     */
    fun dateToCorrectedAngle(date: LocalDateTime) : Double {
        // A quarter turn back puts 0 minutes at -pi/2. For example, 3:00 is pi/2 before the shift
        // and 0 after it.
        return normalize(dateToPositiveAngle(date) - kotlin.math.PI / 2)
    }

    /**
     * Converts the angle so it can be interpreted in range (-pi, pi]
     *
     * @param angle the raw angle in radial measure
     */
    fun normalize(angle: Double): Double {
        // Each call moves the angle by one full turn, so recursion depth grows with how many turns
        // the input is outside the range.
        return when{
            angle > kotlin.math.PI -> {
                normalize(angle - 2 * kotlin.math.PI)}
            angle <= -kotlin.math.PI -> {
                normalize(angle + 2 * kotlin.math.PI)
            }
            else -> {
                angle
            }
        }
    }

    /**
     * Moves the date forward to the next multiple of [minutesInStep] minutes
     * and drops seconds and smaller units.
     */
    fun snapDateToGrid(date: LocalDateTime): LocalDateTime {
        // A minute already on the grid still moves a full step. With a 15-minute step, 10:30
        // becomes 10:45, and 10:37:20 becomes 10:45.
        return date
            .plusMinutes((minutesInStep - date.minute % minutesInStep).toLong())
            .truncatedTo(ChronoUnit.MINUTES)
    }

    /**
     * Angle of the point (x, y) in radians.
     */
    fun xyToAngle(x: Double, y: Double): Double {
        // atan2 takes y first, and its result lies in [-pi, pi].
        return kotlin.math.atan2(y, x)
    }
}
