package eu.normelio.module.carsharing.core.util

import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceUtilsTest {

    @Test
    fun estimateTakesTheCheapestOfHourlyDailyPlusHoursAndWholeDays() {
        val start = LocalDateTime.of(2026, 3, 1, 10, 0)

        // 1 day 3 h 20 min: 280 hourly, 90 daily plus hours, 100 whole days
        assertEquals(90.0, getPriceEstimate(10.0, 50.0, start, start.plusDays(1).plusHours(3).plusMinutes(20)), 0.0)
        // 1 day 6 h: 300 hourly, 120 daily plus hours, 100 whole days
        assertEquals(100.0, getPriceEstimate(10.0, 50.0, start, start.plusDays(1).plusHours(6)), 0.0)
    }
}
