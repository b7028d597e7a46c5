/*
 * Feeds a RecyclerView with a mixed list of section headers, booking rows and a single placeholder
 * row that is shown when the list is empty. The list is replaced as a whole through setItems,
 * which also ends the initial state in which the adapter reports no rows at all. getItemViewType
 * maps each DataItem subtype to one of three negative view type ids, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder hands the item to that holder. Booking rows take their
 * colours, status text and countdowns from the booking status and the current clock, and report
 * taps through the optional ClickListener. Localized strings come from the CarSharing instance
 * injected through Koin.
 */
package eu.normelio.module.carsharing.features.bookinglist

import android.content.res.ColorStateList
import android.graphics.drawable.ClipDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.ConfigValue
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.CarSharingFeatures
import eu.normelio.module.carsharing.core.extensions.getDisplayedCarName
import eu.normelio.module.carsharing.core.model.getRealEndTime
import eu.normelio.module.carsharing.core.model.mapAddressComponentsToString
import eu.normelio.module.carsharing.core.model.mapSublocalityTownComponentsToString
import eu.normelio.module.carsharing.core.util.StringUtils
import eu.normelio.module.carsharing.core.util.loadAvatar
import eu.normelio.module.carsharing.util.DateTimeUtils
import eu.normelio.module.carsharing.util.DateTimeUtilsResponse
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlin.math.floor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * isLender selects which party of a booking a row describes and which empty text is shown.
 * isHistory switches the empty text to the history wording. values is only the starting list;
 * setItems replaces it.
 */
class BookingsRecyclerViewAdapter(
    private val isLender: Boolean,
    private var values: List<DataItem> = mutableListOf(),
    private val isHistory: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * onCreateViewHolder treats any id other than the item and header ids as the empty
     * placeholder.
     */
    private val ITEM_VIEW_TYPE_HEADER = -1
    private val ITEM_VIEW_TYPE_ITEM = -2
    private val ITEM_VIEW_TYPE_EMPTY = -3

    private var clickListener: ClickListener? = null
    /**
     * Stays true until the first setItems call, so getItemCount reports zero rows before any data
     * arrives instead of flashing the empty placeholder.
     */
    private var isInitial = true

    /**
     * Resolved lazily through Koin on first use; it supplies every localized string in this
     * adapter.
     */
    private val carSharing by inject<CarSharing>()

    private val carSharingFeatures by inject<CarSharingFeatures>()
    /**
     * Both formatters use the same pattern, so 5 March at 14:30 renders as 5 Mar 14:30, with the
     * month name taken from the default locale.
     */
    private val timeFormat = DateTimeFormatter.ofPattern("d MMM HH:mm")
    private val endedTimeFormat = DateTimeFormatter.ofPattern("d MMM HH:mm")

    /**
     * Read once when the adapter is built, so a later change of the feature value only reaches a
     * new adapter. It is only passed to the price formatting of requested bookings.
     */
    private val serviceFeesEnabled = carSharingFeatures.serviceFeesEnabled.value == ConfigValue.BooleanValue(true)

    /**
     * Returns the other party's first name: a lender sees the borrower and a borrower sees the
     * lender.
     */
    private fun getUserName(booking: Booking): String {
        return if (isLender) {
            booking.borrower.firstName
        } else {
            booking.lender.firstName
        }
    }


    /**
     * Starts from the minutes text. It replaces this with a days count when diffDays is at least
     * one in magnitude, otherwise with an hours-and-minutes text when diffHours is at least one in
     * magnitude. For example, diffDays 2 yields the days plural with quantity 2, while diffDays 0,
     * diffHours 1 and diffMinutes 30 yields the hours-minutes string with arguments 1 and 30.
     */
    fun formatRemainingTime(diff: DateTimeUtilsResponse): String {
        var time =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_minutes_count_text, diff.diffMinutes.toInt())

        if (abs(diff.diffDays) >= 1) {
            // The floored day count is passed twice, once as the plural quantity and once as the
            // format argument.
            time = carSharing.lynkLocalizedQuantityStringForKey(
                R.plurals.car_sharing_days_count_text,
                floor(diff.diffDays.toDouble()).toInt(),
                floor(diff.diffDays.toDouble()).toInt(),
            )
        } else if (abs(diff.diffHours) >= 1) {
            time = carSharing.lynkLocalizedStringForKey(
                R.string.car_sharing_hours_minutes_count_text,
                floor(diff.diffHours.toDouble()).toInt(),
                diff.diffMinutes.toInt()
            )
        }
        return time
    }

    // An empty list is shown as a single placeholder item
    fun getItem(position: Int): DataItem {
        if (values.isEmpty()) {
            // Any position maps to a fresh placeholder, which matches getItemCount reporting
            // exactly one row for an empty list.
            return DataItem.EmptyItem("")
        }
        return values[position]
    }

    /**
     * Returns zero before the first setItems, one row for the placeholder when the list is empty,
     * and the list size otherwise.
     */
    override fun getItemCount(): Int {
        if (isInitial) return 0
        return if (values.isEmpty()) 1 else values.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DataItem.HeaderItem -> ITEM_VIEW_TYPE_HEADER
            is DataItem.BookingItem -> ITEM_VIEW_TYPE_ITEM
            is DataItem.EmptyItem -> ITEM_VIEW_TYPE_EMPTY
        }
    }

    /**
     * Each cast relies on getItemViewType having routed the same item type to onCreateViewHolder;
     * a mismatched holder would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is DataItem.HeaderItem -> {
                (holder as ViewHolderHeader).setupWithTitle(item.title)
            }
            is DataItem.BookingItem -> {
                (holder as ViewHolderBooking).setupWihBooking(item.booking)
            }
            is DataItem.EmptyItem -> {
                (holder as ViewHolderEmpty).bind(isLender)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.booking_list_item_wrapper, parent, false)
            ViewHolderBooking(view)
        } else if (viewType == ITEM_VIEW_TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_booking_recycler_subheader, parent, false)
            ViewHolderHeader(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_booking_recycler_empty, parent, false)
            ViewHolderEmpty(view)
        }
    }

    fun setOnItemClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    interface ClickListener {
        fun onItemClick(position: Int, booking: Booking, v: View)
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which also recomputes the countdown texts
     * against the current time.
     */
    fun setItems(newList: List<DataItem>) {
        isInitial = false
        values = newList
        notifyDataSetChanged()
    }

    /**
     * Some views are looked up by theme module ids and others by this module's ids, so the
     * inflated wrapper layout must contain all of them.
     */
    inner class ViewHolderBooking(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        private val bgView: ConstraintLayout = view.findViewById(eu.normelio.module.lynkcotheme.R.id.bookingItemBgView)
        private val sideBarView: View = view.findViewById(eu.normelio.module.lynkcotheme.R.id.bookingItemSideBar)
        private val userImageView: ImageView = view.findViewById(R.id.bookingItemUserImageView)
        private val carNameView: TextView = view.findViewById(R.id.bookingItemCarName)
        private val infoContainerText: TextView =
            view.findViewById(eu.normelio.module.lynkcotheme.R.id.bookingItemInfoContainerText)
        private val userNameView: TextView = view.findViewById(R.id.bookingItemUserName)
        private val pinView: ImageView = view.findViewById(eu.normelio.module.lynkcotheme.R.id.bookingItemPinView)
        private val contentView: TextView = view.findViewById(eu.normelio.module.lynkcotheme.R.id.bookingItemContentView)


        init {
            // Only booking rows register a click listener, so header and placeholder rows never
            // reach onClick.
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is NO_POSITION while the row is being removed or before a pending
            // data change is laid out, and the tap is dropped in that case.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val item = getItem(position)

            // The cast holds because this holder is only created for booking items. With no
            // listener set, the tap does nothing.
            clickListener?.onItemClick(position, (item as DataItem.BookingItem).booking, v)
        }

        /**
         * Holders are recycled, so every bind first resets the pin to hidden and both colours to
         * white; each status branch then sets only what it needs.
         */
        fun setupWihBooking(booking: Booking) {
            val notAvailableText = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_na)
            pinView.visibility = View.GONE
            carNameView.text =
                booking.getDisplayedCarName(isLender)

            userNameView.text = getUserName(booking)

            // The default content line is the sublocality and town; the requested and finished
            // branches overwrite it.
            contentView.text = mapSublocalityTownComponentsToString(
                booking.location.address, notAvailableText
            )

            val color =
                androidx.core.content.ContextCompat.getColor(
                    itemView.context,
                    eu.normelio.module.lynkcotheme.R.color.white
                )

            var colorSideBar = color
            var colorInfoTextColor = color


            val userImage = if (isLender) {
                booking.borrower.profilePicture
            } else {
                booking.lender.profilePicture
            }

            loadAvatar(itemView.context, userImageView, userImage)

            when (booking.status) {
                BookingStatus.REQUESTED -> {

                    // In place of the location, a requested booking shows its price, formatted
                    // without decimals, in the info line and its start time in the content line.
                    infoContainerText.text = StringUtils.getCurrencyPriceWithoutDecimals(
                        booking.cost,
                        isLender,
                        serviceFeesEnabled
                    )
                    contentView.text = DateTimeUtils.formatDateTime(booking.start, timeFormat)
                }

                BookingStatus.ACTIVE_BY_START,
                BookingStatus.ACTIVE_BY_BORROWER -> {
                    val now = LocalDateTime.now()
                    // Measures from now to the real end time. isTimeOverrun turns only the info
                    // text to the error colour, while the side bar stays blue.
                    val diff = DateTimeUtils.getTimeDiffsToFuture(
                        now,
                        DateTimeUtils.toLocalDateTime(booking.getRealEndTime())
                    )
                    colorSideBar = androidx.core.content.ContextCompat.getColor(
                        itemView.context,
                        eu.normelio.module.lynkcotheme.R.color.blue
                    )

                    colorInfoTextColor = androidx.core.content.ContextCompat.getColor(
                        itemView.context,
                        if (diff.isTimeOverrun) {
                            eu.normelio.module.lynkcotheme.R.color.error
                        } else {
                            eu.normelio.module.lynkcotheme.R.color.blue
                        }
                    )

                    infoContainerText.text =
                        "${
                            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_ends_in)
                        } ${formatRemainingTime(diff)}"

                    pinView.visibility = View.VISIBLE

                }


                BookingStatus.ACCEPTED -> {
                    colorSideBar = androidx.core.content.ContextCompat.getColor(
                        itemView.context,
                        eu.normelio.module.lynkcotheme.R.color.green
                    )

                    colorInfoTextColor = androidx.core.content.ContextCompat.getColor(
                        itemView.context,
                        eu.normelio.module.lynkcotheme.R.color.green
                    )
                    // Before the start, the countdown targets booking.start with the starts-in
                    // label; once started, it targets the real end time with the ends-in label. A
                    // booking starting in three hours therefore reads starts in followed by the
                    // hours text.
                    val isForFuture =
                        LocalDateTime.now()
                            .isBefore(DateTimeUtils.toLocalDateTime(booking.start))
                    val now = LocalDateTime.now()
                    val diff = DateTimeUtils.getTimeDiffsToFuture(
                        now,
                        DateTimeUtils.toLocalDateTime(
                            if (isForFuture) {
                                booking.start
                            } else {
                                booking.getRealEndTime()
                            }
                        )
                    )

                    infoContainerText.text =
                        "${
                            carSharing.lynkLocalizedStringForKey(if (isForFuture) R.string.car_sharing_starts_in else R.string.car_sharing_ends_in)
                        } ${formatRemainingTime(diff)}"

                    pinView.visibility = View.VISIBLE

                }
                BookingStatus.FINISHED,
                -> {
                    colorSideBar = androidx.core.content.ContextCompat.getColor(
                        itemView.context,
                        eu.normelio.module.lynkcotheme.R.color.lines_grey
                    )

                    // The formatted real end time is passed as the format argument of the ended
                    // string.
                    infoContainerText.text =
                        carSharing.lynkLocalizedStringForKey(
                            R.string.car_sharing_ended,
                            DateTimeUtils.formatDateTime(
                                booking.getRealEndTime(),
                                endedTimeFormat
                            )
                        )

                    pinView.visibility = View.VISIBLE

                    // Finished rows replace the sublocality and town with the full address,
                    // falling back to the not available text.
                    contentView.text = mapAddressComponentsToString(booking.location.address,
                        notAvailableText
                    )
                }

                // All six cancellation reasons share the same grey bar and the same cancelled
                // label.
                BookingStatus.CANCELLED_BY_EC,
                BookingStatus.CANCELLED_BY_ERROR,
                BookingStatus.CANCELLED_BY_PSP,
                BookingStatus.CANCELLED_BY_TIMEOUT,
                BookingStatus.CANCELLED_BY_BORROWER,
                BookingStatus.CANCELLED_BY_LENDER,

                -> {

                    colorSideBar = androidx.core.content.ContextCompat.getColor(
                        itemView.context,
                        eu.normelio.module.lynkcotheme.R.color.lines_grey
                    )

                    infoContainerText.text =
                        carSharing.lynkLocalizedStringForKey(R.string.car_sharing_booking_status_cancelled)

                    pinView.visibility = View.VISIBLE

                }

                BookingStatus.REJECTED -> {

                    colorSideBar = androidx.core.content.ContextCompat.getColor(
                        itemView.context,
                        eu.normelio.module.lynkcotheme.R.color.lines_grey
                    )

                    infoContainerText.text =
                        carSharing.lynkLocalizedStringForKey(R.string.car_sharing_booking_status_rejected)

                    pinView.visibility = View.VISIBLE

                }
                else -> {

                }
            }

            // The background must be a ClipDrawable in the layout, or the cast that follows throws
            // ClassCastException.
            sideBarView.backgroundTintList = ColorStateList.valueOf(colorSideBar)

            // Clip the side bar drawable to half of its size
            val background = sideBarView.background as ClipDrawable
            // ClipDrawable levels run from 0, where nothing is drawn, to 10000, where the whole
            // drawable is drawn.
            background.level = 5000


            // Only the active and accepted branches change this colour from white.
            infoContainerText.setTextColor(colorInfoTextColor)


        }
    }

    inner class ViewHolderEmpty(view: View) : RecyclerView.ViewHolder(view) {
        private val textNoBookings: TextView = view.findViewById(R.id.textNoBookings)

        /**
         * The history text wins over the role. Outside history, a lender sees the no-bookings text
         * and a borrower sees the no-sent-requests text. onBindViewHolder passes the adapter's own
         * isLender here.
         */
        fun bind(isLender: Boolean) {
            if (isHistory) {
                textNoBookings.text =
                    carSharing.lynkLocalizedStringForKey(R.string.car_sharing_no_historic_bookings)
            } else {
                textNoBookings.text = if (isLender) {
                    carSharing.lynkLocalizedStringForKey(R.string.car_sharing_no_bookings)
                } else {
                    carSharing.lynkLocalizedStringForKey(R.string.car_sharing_no_sent_requests)
                }
            }
        }
    }

    inner class ViewHolderHeader(view: View) : RecyclerView.ViewHolder(view) {
        private val headerView: TextView = view.findViewById(R.id.headerView)
        fun setupWithTitle(title: String) {
            headerView.text =
                title
        }
    }

    /**
     * Each row kind carries an id: the type name for the placeholder, the title for a header and
     * the booking id for a booking row. Two headers with the same title therefore share an id.
     */
    sealed class DataItem {
        abstract val id: String

        data class EmptyItem(val typeName: String) : DataItem() {
            override val id = typeName
        }

        data class HeaderItem(val title: String) : DataItem() {
            override val id = title
        }

        data class BookingItem(val booking: Booking) : DataItem() {
            override val id = booking.id
        }
    }
}
