/*
 * Shows a bottom sheet in which a calendar and a time spinner pick one date-time, then reports the
 * pick through a single callback. The constructor is private, so each companion factory sets its
 * own min, max and initial dates. Each factory then runs the setup steps in a fixed order: sheet
 * wiring, borrower or lender role, start, end or extension mode, and last the calendar setup. The
 * CalendarTimeSpinnerManager drives the same calendar and spinner as the binding and supplies the
 * value sent on confirm. Confirm sends that value, the secondary button sends null, and both
 * dismiss the sheet.
 */
package eu.normelio.module.carsharing.core.ui.views

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.ui.views.timespinner.CalendarTimeSpinnerManager
import eu.normelio.module.carsharing.core.ui.views.timespinner.TimeSpinner
import eu.normelio.module.carsharing.core.util.getExtensionCost
import eu.normelio.module.carsharing.core.util.StringUtils
import eu.normelio.module.carsharing.databinding.DialogEditTimeBinding
import eu.normelio.module.carsharing.util.DateTimeUtils
import ir.Translator
import java.time.LocalDateTime

/**
 * Keeps the date bounds and the callback for the sheet's lifetime; instances are made only by the
 * companion factories below.
 */
internal class TimePickerBottomSheet private constructor(
    context: Context,
    private val i18n: Translator,
    private val minDate: LocalDateTime,
    private val maxDate: LocalDateTime,
    private val selectedDate: LocalDateTime,
    private val onTimeSelected: (LocalDateTime?) -> Unit
) : BottomSheetDialog(context) {

    /**
     * Inflated at construction, so fields and setup methods can reach the views before
     * setContentView in setupSheet attaches the root.
     */
    private val binding = DialogEditTimeBinding.inflate(layoutInflater)
    /**
     * Built from the binding's own calendar and spinner views, so flags set on binding.timeSpinner
     * elsewhere apply to the spinner this manager drives.
     */
    private val calendarTimeSpinner = CalendarTimeSpinnerManager(
        binding.calendarView,
        binding.timeSpinner,
        minDate,
        maxDate,
        selectedDate
    )

    private fun setupBorrower() {
        binding.timeSpinner.isLender = false
    }

    private fun setupCalendarVisible() {
        // Moves the motion layout to its end state (1f) to show the calendar. Each factory calls
        // this last, so setup runs after the role and mode flags have been assigned.
        binding.editTimeMotion.progress = 1f
        calendarTimeSpinner.setup()
    }

    private fun setupEndTime() {
        binding.timeSpinner.isStart = false
        binding.appBar.title = i18n.translate(R.string.car_sharing_set_end_time)
        binding.startNowBtn.text = i18n.translate(R.string.car_sharing_no_end_time)
        // Set in end-time mode before setupCalendarVisible calls setup on the manager.
        calendarTimeSpinner.showsRange = true
    }

    /**
     * Extension mode also writes the bounds straight into the spinner and shows the extra-cost
     * label for the initial end time. It then adds a listener, so the cost is worked out again on
     * every spinner change.
     */
    private fun setupExtendBooking(booking: Booking) {
        binding.timeSpinner.isStart = false
        binding.timeSpinner.selectedDate = (selectedDate)
        binding.timeSpinner.minDate = (minDate)
        binding.timeSpinner.maxDate = (maxDate)
        updateExtendAdditionalPrice(booking, selectedDate)
        binding.appBar.title = i18n.translate(R.string.car_sharing_booking_request_new_end_time)
        binding.saveBtn.text = i18n.translate(R.string.car_sharing_extension_send_request)
        // The secondary button reads as cancel here, but it still runs onCancelClicked, which
        // reports null.
        binding.startNowBtn.text = i18n.translate(R.string.car_sharing_cancel)
        binding.borrowerExtensionAdditionalPrice.visibility = View.VISIBLE
        binding.borrowerExtensionAdditionalPrice.invalidate()
        binding.timeSpinner.listeners.add(object : TimeSpinner.TimeChangedListener {
            override fun onTimeChanged(endTime: LocalDateTime) {
                updateExtendAdditionalPrice(booking, endTime)
            }
        })
    }

    private fun setupLender() {
        binding.timeSpinner.isLender = true
    }

    private fun setupSheet() {
        setContentView(binding.root)
        // The app-bar back button dismisses without calling onTimeSelected, so the caller gets no
        // callback on this path.
        binding.appBar.leftBtnClickListener = {
            dismiss()
        }
        binding.saveBtn.setOnClickListener(::onConfirmClicked)
        binding.startNowBtn.setOnClickListener(::onCancelClicked)
        // Back presses and touches outside the sheet cannot close it, so the app-bar button,
        // confirm and the secondary button are the ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        behavior.isDraggable = false
        behavior.peekHeight = 10_000
    }

    private fun onConfirmClicked(view: View) {
        onTimeSelected(calendarTimeSpinner.selectedDateTime)
        dismiss()
    }

    /**
     * Sends null, which the end-time modes label as no end time, so the caller must accept null as
     * a valid result.
     */
    internal fun onCancelClicked(view: View) {
        onTimeSelected(null)
        dismiss()
    }

    private fun setupStartTime() {
        binding.timeSpinner.isStart = true
        binding.appBar.title = i18n.translate(R.string.car_sharing_set_start_time)
    }

    /**
     * Prices the span from the booking's current end to the chosen end at the vehicle's hourly
     * rate, using 0.0 when no price is set. It then colours the formatted amount blue inside the
     * translated sentence.
     */
    private fun updateExtendAdditionalPrice(booking: Booking, endTime: LocalDateTime) {
        val amount = getExtensionCost(
            booking.vehicle.price?.hourly ?: 0.0,
            booking.end,
            DateTimeUtils.toZonedDateTime(endTime)
        )
        val currency = StringUtils.getCurrencyPrice(booking.cost?.currency ?: "", amount)
        val text = i18n.translate(R.string.car_sharing_additional_price, currency)
        binding.borrowerExtensionAdditionalPrice.text = StringUtils.setColorSpanOnSubText(
            text,
            currency,
            context.getColor(eu.normelio.module.lynkcotheme.R.color.blue)
        )
    }

    /**
     * Hides the button that returns null, leaving confirm and the app-bar back button.
     */
    fun hideSecondaryButton() {
        binding.startNowBtn.visibility = View.GONE
    }

    companion object {

        fun createBorrowExtend(
            context: Context,
            i18n: Translator,
            booking: Booking,
            onTimeSelected: (LocalDateTime?) -> Unit
        ): TimePickerBottomSheet {
            // The extension window runs from 30 minutes to two hours after the current end. For
            // example, an end of 14:00 gives a min of 14:30, a max of 16:00 and a first pick of
            // 14:30. The zoned end is turned into local time first.
            val minDate = DateTimeUtils.toLocalDateTime(booking.end.plusMinutes(30))
            val maxDate = DateTimeUtils.toLocalDateTime(booking.end.plusHours(2))
            val selectedDate = DateTimeUtils.toLocalDateTime(booking.end.plusMinutes(30))
            val expandSheet = TimePickerBottomSheet(
                context,
                i18n,
                minDate,
                maxDate,
                selectedDate,
                onTimeSelected
            )
            expandSheet.setupSheet()
            expandSheet.setupBorrower()
            expandSheet.setupExtendBooking(booking)
            expandSheet.setupCalendarVisible()
            return expandSheet
        }

        fun createBorrowPickEnd(
            context: Context,
            i18n: Translator,
            minDate: LocalDateTime,
            maxDate: LocalDateTime,
            selectedDate: LocalDateTime,
            onTimeSelected: (LocalDateTime?) -> Unit
        ): TimePickerBottomSheet {
            val pickEndSheet = TimePickerBottomSheet(
                context,
                i18n,
                minDate,
                maxDate,
                selectedDate,
                onTimeSelected
            )
            pickEndSheet.setupSheet()
            pickEndSheet.setupBorrower()
            pickEndSheet.setupEndTime()
            pickEndSheet.setupCalendarVisible()
            return pickEndSheet
        }

        fun createBorrowPickStart(
            context: Context,
            i18n: Translator,
            minDate: LocalDateTime,
            selectedDate: LocalDateTime,
            onTimeSelected: (LocalDateTime?) -> Unit
        ): TimePickerBottomSheet {
            // The upper bound is minDate plus 647 hours, and the caller chooses minDate.
            val maxDate = minDate.plusHours(647)
            val pickStartSheet = TimePickerBottomSheet(
                context,
                i18n,
                minDate,
                maxDate,
                selectedDate,
                onTimeSelected
            )
            pickStartSheet.setupSheet()
            pickStartSheet.setupBorrower()
            pickStartSheet.setupStartTime()
            pickStartSheet.setupCalendarVisible()
            return pickStartSheet
        }

        fun createLenderPickEnd(
            context: Context,
            i18n: Translator,
            minDate: LocalDateTime,
            selectedDate: LocalDateTime,
            onTimeSelected: (LocalDateTime?) -> Unit
        ): TimePickerBottomSheet {
            // The lender's end can lie up to six calendar months after the caller's minDate.
            val maxDate = minDate.plusMonths(6)
            val pickSheet = TimePickerBottomSheet(
                context,
                i18n,
                minDate,
                maxDate,
                selectedDate,
                onTimeSelected
            )
            pickSheet.setupSheet()
            pickSheet.setupLender()
            pickSheet.setupEndTime()
            pickSheet.setupCalendarVisible()
            return pickSheet
        }

        fun createLenderPickStart(
            context: Context,
            i18n: Translator,
            selectedDate: LocalDateTime,
            onTimeSelected: (LocalDateTime?) -> Unit
        ): TimePickerBottomSheet {
            // The lender's start range begins at the current local time, read once when the sheet
            // is built, and reaches six months ahead.
            val minDate = LocalDateTime.now()
            val maxDate = minDate.plusMonths(6)
            val pickSheet = TimePickerBottomSheet(
                context,
                i18n,
                minDate,
                maxDate,
                selectedDate,
                onTimeSelected
            )
            pickSheet.setupSheet()
            pickSheet.setupLender()
            pickSheet.setupStartTime()
            pickSheet.setupCalendarVisible()
            return pickSheet
        }
    }
}
