/*
 * Holds a booking time window and a booking-history date range, and publishes each as a LiveData
 * pair whenever a setter changes it. The start time may be null. Every time setter ends by calling
 * checkDurationOneHour, which keeps the end at least one hour after the start, or after now when
 * there is no start. The history dates default to the span from one year ago to today and are
 * stored as given, without checking their order. The companion supplies the picker limits: now as
 * the earliest start and now plus 27 days as the latest end.
 */
package eu.normelio.module.carsharing.features.borrow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class BorrowTimeSheetViewModel : ViewModel() {

    companion object {
        // 27 days.
        const val MAX_BOOKING_INTERVAL_HOURS = 27L * 24L

        /**
         * Truncating drops seconds and nanoseconds, so 10:15:42 today gives 10:15:00 twenty-seven
         * days later.
         */
        fun getMaxEndTime(): LocalDateTime = LocalDateTime.now().plusHours(MAX_BOOKING_INTERVAL_HOURS).truncatedTo(
            ChronoUnit.MINUTES
        )

        fun getMinEndTime(startTime: LocalDateTime?): LocalDateTime = if (startTime != null) {
            startTime.plusHours(1)
        } else {
            LocalDateTime.now().plusHours(1)
        }

        fun getMinSelectedStartTime(): LocalDateTime = LocalDateTime.now()
    }

    class TimeEnvelope(val time: LocalDateTime?)

    private var startTime = TimeEnvelope(null)
    /**
     * A start of null with an end two hours ahead already satisfies the one-hour minimum.
     */
    private var endTime = TimeEnvelope(LocalDateTime.now().plusHours(2))

    private val _startEndTime =
        MutableLiveData(
            Pair(
                startTime,
                endTime
            )
        )
    val startEndTime: LiveData<Pair<TimeEnvelope, TimeEnvelope>> = _startEndTime

    /**
     * These dates are computed once, when the view model is created, and do not advance while it
     * lives.
     */
    private val today = LocalDate.now(ZoneId.systemDefault())
    private val oneYearAgo = today.minusYears(1)

    private var historyStartDate: LocalDate = oneYearAgo
    private var historyEndDate: LocalDate = today

    private val _historyStartEndDate =
        MutableLiveData(
            Pair(
                historyStartDate,
                historyEndDate
            )
        )
    val historyStartEndDate: LiveData<Pair<LocalDate, LocalDate>> = _historyStartEndDate

    fun getHistoryStartDate(): LocalDate = this.historyStartDate

    fun getHistoryEndDate(): LocalDate = this.historyEndDate

    private fun checkDurationOneHour() {
        val minEndTime = getMinEndTime(startTime.time)
        // For example, a start of 14:00 and an end of 14:30 give a minimum of 15:00, so the end
        // moves to 15:00. An end exactly at 15:00 is kept.
        if (minEndTime.isAfter(endTime.time)) {
            endTime = TimeEnvelope(minEndTime)
        }
        // A new pair is posted on every call, even when nothing changed, so observers are notified
        // each time.
        _startEndTime.value =
            Pair(
                startTime,
                endTime
            )
    }

    fun setEndTime(endTime: LocalDateTime) {
        this.endTime = TimeEnvelope(endTime)
        checkDurationOneHour()
    }

    fun setHistoryEndDate(endDate: LocalDate) {
        historyEndDate = endDate
        _historyStartEndDate.value = Pair(historyStartDate, historyEndDate)
    }

    fun setHistoryStartDate(startDate: LocalDate) {
        historyStartDate = startDate
        _historyStartEndDate.value = Pair(historyStartDate, historyEndDate)
    }

    fun setStartTime(newStartTime: LocalDateTime?) {
        val oldStartTime = startTime.time
        // This is true only when an already-passed start is cleared while the end sits exactly one
        // hour after it. For example, with a start of 09:00, an end of 10:00 and now 09:20,
        // clearing the start resets the end to 10:20.
        val isEndTimeDurationOneHour = newStartTime === null && oldStartTime !== null && !getMinSelectedStartTime().isBefore(
            oldStartTime
        ) && endTime.time == getMinEndTime(oldStartTime)
        // A start earlier than now is stored as null rather than rejected.
        if (newStartTime !== null && newStartTime.isBefore(getMinSelectedStartTime())) {
            startTime = TimeEnvelope(null)
        } else {
            startTime = TimeEnvelope(newStartTime)
        }
        if (isEndTimeDurationOneHour && startTime.time === null) {
            endTime = TimeEnvelope(getMinEndTime(startTime.time))
        }
        checkDurationOneHour()
    }
}
