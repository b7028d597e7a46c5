/*
 * Shows the user's current bookings and a collapsible, date-filtered booking history in two lists,
 * either as a lender (loads filtered by the selected vehicle's VIN) or as a borrower (no VIN).
 * Loads are requested from the bookings view model on resume, on pull to refresh, when a lender
 * picks another vehicle and when the history date range changes. Results arrive through observed
 * LiveData, which fill the adapters and stop the refresh spinner and the history animation. The
 * isHistoryExpanded and isHistoryLoading flags are shared by setHistoryExpanded and
 * setHistoryLoading, so the history animation shows only while both are true. The date sheet
 * writes into the time sheet view model, and the range observer then reloads the history.
 */
package eu.normelio.module.carsharing.features.bookinglist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.util.FragmentSnackbar
import eu.normelio.module.carsharing.core.util.ToastUtils
import eu.normelio.module.carsharing.features.bookingdetail.BookingDetailActivity
import eu.normelio.module.carsharing.features.borrow.BorrowTimeSheetViewModel
import eu.normelio.module.carsharing.features.share.ShareViewModel
import eu.normelio.module.lynkcotheme.LynkAppBar
import eu.normelio.module.lynkcotheme.LynkSnackbar

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class BookingsRecyclerViewFragment : Fragment() {

    private val TAG = "BookingsRecyclerViewFragment"

    private val carSharing: CarSharing by inject()

    /**
     * Read from the arguments in onCreate and passed to both adapters in onViewCreated, so it must
     * be set before the view is created; it also decides whether loads carry a VIN.
     */
    var isLender: Boolean = false

    /**
     * VIN of the last lender load, or null for a borrower; the vehicle observer compares against
     * it to skip reloading the same VIN.
     */
    private var lenderVin: String? = null

    private lateinit var bookingsRecyclerViewAdapter: BookingsRecyclerViewAdapter
    private lateinit var bookingsHistoryAdapter: BookingsRecyclerViewAdapter

    private val dateFormatter by inject<DateTimeFormatter>(named("dayOfWeekMonthDayYearFormat"))

    private val bookingsViewModel by inject<BookingsViewModel>()
    private val shareViewModel by viewModel<ShareViewModel>()
    private val timeSheetViewModel by inject<BorrowTimeSheetViewModel>()

    private val snackbarHolder = FragmentSnackbar(this)
    /**
     * Non-null assertion: reading this when the holder returns no snackbar throws, so it is read
     * only when an error is shown.
     */
    private val snackbar: LynkSnackbar
        get() = snackbarHolder.getSnackbar()!!

    /**
     * Requests both lists with the same VIN and starts the history animation. The current list's
     * spinner is driven by the Loading state instead. It needs the view, because setHistoryLoading
     * calls requireView.
     */
    private fun loadItems(vin: String?) {
        lenderVin = if (isLender) vin else null
        bookingsViewModel.loadMyBookings(isLender, vin)
        bookingsViewModel.loadHistoryBookings(isLender, vin)
        setHistoryLoading(true)
    }

    private lateinit var swipeRefresh: SwipeRefreshLayout

    /**
     * Both flags are read by the two setters below; each setter writes its own flag last, after
     * deciding the animation state.
     */
    private var isHistoryExpanded: Boolean = false
    private var isHistoryLoading: Boolean = false
    private lateinit var historyExpandButton: ImageView

    /**
     * Collapsing sets the history list height to 0 rather than hiding it. For example, expanding
     * gives WRAP_CONTENT, the remove icon and a visible date row. If a load started while
     * collapsed, its animation appears now.
     */
    private fun setHistoryExpanded(value: Boolean) = with(historyExpandButton) {
        setImageResource(if (value) R.drawable.ic_remove_24 else R.drawable.ic_add_24)
        val id = R.id.historyList
        val layoutParams = requireView().findViewById<RecyclerView>(id).layoutParams
        layoutParams.height = if (value) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        requireView().findViewById<RecyclerView>(id).layoutParams = layoutParams
        requireView().findViewById<ConstraintLayout>(R.id.historyTime).isVisible = value
        if (value && isHistoryLoading) {
            val animId = R.id.historyLoading

            requireView().findViewById<LottieAnimationView>(animId).isVisible = true
            requireView().findViewById<LottieAnimationView>(animId).playAnimation()
        } else {
            val animId = R.id.historyLoading

            requireView().findViewById<LottieAnimationView>(animId).isVisible = false
            requireView().findViewById<LottieAnimationView>(animId).cancelAnimation()
        }
        isHistoryExpanded = value
    }

    /**
     * Called with true on each history request and with false when items or an error arrive. While
     * collapsed the animation stays hidden, but the flag is kept so a later expand shows it.
     */
    internal fun setHistoryLoading(value: Boolean) {
        if (value && isHistoryExpanded) {
            val id = R.id.historyLoading

            requireView().findViewById<LottieAnimationView>(id).isVisible = true
            requireView().findViewById<LottieAnimationView>(id).playAnimation()
        } else {
            val id = R.id.historyLoading

            requireView().findViewById<LottieAnimationView>(id).isVisible = false
            requireView().findViewById<LottieAnimationView>(id).cancelAnimation()
        }
        isHistoryLoading = value
    }

    /**
     * Edits one end of the history range. newDate starts at the current value and only changes
     * locally while the calendar is used. Save writes it to the view model, while the app bar's
     * left button dismisses without writing.
     */
    private fun showEditHistoryDateSheet(isStartDate: Boolean) {
        val view = layoutInflater.inflate(R.layout.dialog_edit_date, null)

        val startDate = timeSheetViewModel.getHistoryStartDate()
        val endDate = timeSheetViewModel.getHistoryEndDate()
        var newDate = if (isStartDate) startDate else endDate

        BottomSheetDialog(requireContext()).apply {
            setContentView(view)

            view.findViewById<LynkAppBar>(R.id.appBar).title = (
                carSharing.lynkLocalizedStringForKey(
                    if (isStartDate) R.string.car_sharing_from else R.string.car_sharing_to
                )
            )
            view.findViewById<Button>(R.id.saveBtn).apply {
                text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_user_filter)
            }

            view.findViewById<LynkAppBar>(R.id.appBar).leftBtnClickListener = {
                dismiss()
            }
            view.findViewById<Button>(R.id.saveBtn).setOnClickListener {
                if (isStartDate) {
                    timeSheetViewModel.setHistoryStartDate(newDate)
                } else {
                    timeSheetViewModel.setHistoryEndDate(newDate)
                }
                dismiss()
            }

            view.findViewById<CalendarView>(R.id.calendarView).apply {
                // CalendarView takes epoch milliseconds, so the local midnight of the date is
                // converted from seconds. For example, in UTC 1970-01-02 gives 86,400 s, which is
                // 86,400,000 ms.
                date = newDate.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000
            }
            // Each end bounds the other: the start picker cannot pass the current end date, and
            // the end picker cannot go before the current start date.
            if (isStartDate) {
                view.findViewById<CalendarView>(R.id.calendarView).maxDate =
                    endDate.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000
            } else {
                view.findViewById<CalendarView>(R.id.calendarView).minDate =
                    startDate.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000
            }

            // CalendarView months are zero-based, so m = 0 becomes January (1) through m + 1.
            view.findViewById<CalendarView>(R.id.calendarView)
                .setOnDateChangeListener { _, y, m, d ->
                    newDate = LocalDate.of(y, m + 1, d)
                }

            // With cancelling and dragging off, the sheet closes only through the app bar button
            // or Save.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            behavior.isDraggable = false
            // Large peek height so the sheet opens fully
            behavior.peekHeight = 10000
            show()
        }
    }

    /**
     * Null for a borrower. For a lender it is the VIN of the vehicle selected in the share view
     * model, or null when there is no selection, vehicle or VIN.
     */
    private val selectedVin: String?
        get() = if (isLender) {
            (shareViewModel.selectedVehicle.value as ShareViewModel.VehicleEnvelope?)
                ?.vehicle
                ?.vin
        } else {
            null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, isLender keeps its default of false.
        arguments?.let {
            isLender = it.getBoolean(ARG_IS_LENDER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_booking_recycler, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment returns to the foreground, using whatever vehicle is
        // currently selected.
        loadItems(selectedVin)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.historyTextView).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_history)

        requireView().findViewById<TextInputLayout>(R.id.historyStartTime).apply {
            hint = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_from)
        }
        requireView().findViewById<TextInputLayout>(R.id.historyEndTime).apply {
            hint = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_to)
        }

        // The two lists use separate adapter instances. The history adapter gets an extra true
        // argument, and both open the same detail screen with the same lender flag.
        bookingsRecyclerViewAdapter = BookingsRecyclerViewAdapter(isLender, mutableListOf())
        bookingsRecyclerViewAdapter.setOnItemClickListener(object :
            BookingsRecyclerViewAdapter.ClickListener {
            override fun onItemClick(position: Int, booking: Booking, v: View) {
                val intent: Intent = BookingDetailActivity.newIntent(
                    requireContext(),
                    booking,
                    isLender
                )
                startActivity(intent)
            }
        })

        bookingsHistoryAdapter = BookingsRecyclerViewAdapter(isLender, mutableListOf(), true)
        bookingsHistoryAdapter.setOnItemClickListener(object :
            BookingsRecyclerViewAdapter.ClickListener {
            override fun onItemClick(position: Int, booking: Booking, v: View) {
                val intent: Intent = BookingDetailActivity.newIntent(
                    requireContext(),
                    booking,
                    isLender
                )
                startActivity(intent)
            }
        })

        val list = view.findViewById<RecyclerView>(R.id.list)
        list?.apply {
            isNestedScrollingEnabled = false

            layoutManager = LinearLayoutManager(context)
            adapter = bookingsRecyclerViewAdapter
        }

        val historyStartTimeInput =
            view.findViewById<TextInputEditText>(R.id.historyStartTimeInput)
        val historyEndTimeInput =
            view.findViewById<TextInputEditText>(R.id.historyEndTimeInput)
        // LiveData delivers its current value on observe, so if a range is already set this fills
        // both fields and reloads the history once the view exists. Every later range change does
        // the same.
        timeSheetViewModel.historyStartEndDate.observe(viewLifecycleOwner) {
            historyStartTimeInput.setText(dateFormatter.format(it.first))
            historyEndTimeInput.setText(dateFormatter.format(it.second))

            bookingsViewModel.loadHistoryBookings(isLender, selectedVin)
            setHistoryLoading(true)
        }
        historyStartTimeInput.setOnClickListener { showEditHistoryDateSheet(true) }
        historyEndTimeInput.setOnClickListener { showEditHistoryDateSheet(false) }

        val historyList = view.findViewById<RecyclerView>(R.id.historyList)
        historyList?.apply {
            isNestedScrollingEnabled = false

            layoutManager = LinearLayoutManager(context)
            adapter = bookingsHistoryAdapter
        }
        historyExpandButton = view.findViewById<ImageView>(R.id.historyExpandBtn)
        // Toggles using the stored flag, so the icon, the list height and the flag stay in step.
        historyExpandButton.setOnClickListener { setHistoryExpanded(!isHistoryExpanded) }

        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        // Pull to refresh follows the same path as onResume.
        swipeRefresh.setOnRefreshListener { loadItems(selectedVin) }

        // Loading shows the spinner, and Success hides it, shows the list and replaces its items.
        // Any other state is ignored here, because errors arrive through the separate error
        // observer.
        bookingsViewModel.bookingListState.observe(viewLifecycleOwner) {
            when (it) {
                is BookingsViewModel.BookingListState.Loading -> {
                    swipeRefresh.isRefreshing = true
                }
                is BookingsViewModel.BookingListState.Success -> {
                    swipeRefresh.isRefreshing = false

                    list.isVisible = true
                    bookingsRecyclerViewAdapter.setItems(it.bookings)
                }
                else -> {}
            }
        }

        // The arrival of history items ends the history animation whether or not the section is
        // expanded.
        bookingsViewModel.historyItems.observe(viewLifecycleOwner) { items ->
            setHistoryLoading(false)
            bookingsHistoryAdapter.setItems(items)
        }

        bookingsViewModel.error.observe(viewLifecycleOwner) {
            // Only when the event yields content are both spinners stopped and the snackbar shown.
            it.getContentIfNotHandled()?.let {
                swipeRefresh.isRefreshing = false
                setHistoryLoading(false)

                ToastUtils.showErrorSnackbar(snackbar, it)
            }
        }

        // Only lenders follow vehicle selection. A new VIN reloads both lists, a repeat of
        // lenderVin is skipped, and a missing vehicle or VIN is ignored.
        if (isLender) {
            shareViewModel.selectedVehicle.observe(viewLifecycleOwner) {
                it.vehicle?.vin?.let {
                    if (it == lenderVin) return@let
                    loadItems(it)
                }
            }
        }
    }

    companion object {
        private const val ARG_IS_LENDER = "is_lender"

        @JvmStatic
        fun newInstance(isLender: Boolean) = BookingsRecyclerViewFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_LENDER, isLender)
            }
        }

        /** A pull to refresh: loads the bookings of the selected car again. */
        @JvmStatic
        fun refreshBookings(fragment: BookingsRecyclerViewFragment) = fragment.loadItems(fragment.selectedVin)
    }
}
