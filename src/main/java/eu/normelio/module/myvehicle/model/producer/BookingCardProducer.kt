/*
 * Fills car-sharing booking list items from a listened booking property and keeps them updated as
 * events arrive. populateCarSharingAtticItem writes user, car and address text, then picks a
 * styling helper by booking state. The known-state helpers all go through updateBookingInfo, which
 * sets the time text, tints the side bar and shows the detail views. updateUnknownBooking hides
 * those same views and shows a fetch-failure message. populateCarSharingDelegatedDriverItem writes
 * only a state label and a timestamp. Both honour HideEvent only when useHideEvents is true, and
 * their time text comes from the BookingInfo extensions at the end.
 */
package eu.normelio.module.myvehicle.model.producer

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.ClipDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.lynkcotheme.R.color as NormelioColors
import eu.normelio.module.lynkcotheme.R.string as RLynkUi
import eu.normelio.module.lynkcotheme.util.timeUtil
import eu.normelio.module.myvehicle.R.color as RLynkMy
import eu.normelio.module.myvehicle.R.string as MyVehicleStrings
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.carmodel.BookingInfo
import eu.normelio.module.myvehicle.carmodel.CarSharingCarModel
import eu.normelio.module.myvehicle.getMyVehicleBaseFragment
import eu.normelio.module.myvehicle.model.HideEvent
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.utils.loadImage
import eu.normelio.module.myvehicle.utils.view.gone
import eu.normelio.module.myvehicle.utils.view.visible
import eu.normelio.module.myvehicle.utils.view.visibleOrGone
import eu.normelio.module.translation.getTs
import kotlin.math.abs

/**
 * view is a supplier: if its first call returns null, no listener or click handler is registered
 * and null is returned. On each event the text lookups call view() again, while state styling uses
 * the instance captured at setup.
 */
internal fun populateCarSharingAtticItem(
    view: () -> View?,
    property: ActionProperty<BookingInfo>,
    uiModelContext: UiModelContext,
    useHideEvents: Boolean = false
): View? {
    val viewInstance = view()
    viewInstance?.let {
        uiModelContext.listen(property) {
            when (it) {
                is ValueEvent -> {
                    val bookingInfo: BookingInfo = it.value
                    view()
                        ?.findViewById<TextView>(R.id.bookingItemUserName)
                        ?.text = bookingInfo.userName

                    view()
                        ?.findViewById<TextView>(R.id.bookingItemCarName)
                        ?.text = bookingInfo.carName

                    view()
                        ?.findViewById<TextView>(R.id.bookingItemContentView)
                        ?.text = bookingInfo.address

                    // Any state not listed here leaves the styling from the previous event in
                    // place.
                    when (bookingInfo.state) {
                        CarSharingCarModel.State.ONCOMING -> {
                            updateUpcomingBooking(bookingInfo, viewInstance)
                        }

                        CarSharingCarModel.State.ACTIVE -> {
                            updateActiveBooking(bookingInfo, viewInstance)
                        }

                        CarSharingCarModel.State.EXPIRED -> {
                            updateExpiredBooking(bookingInfo, viewInstance)
                        }

                        CarSharingCarModel.State.UNKNOWN -> {
                            updateUnknownBooking(viewInstance)
                        }

                        else -> {

                        }
                    }
                }
                is HideEvent -> {
                    // Without the flag, HideEvents are ignored and visibility stays as the layout
                    // or other code set it.
                    if (useHideEvents) {
                        view().visibleOrGone(!it.hide)
                    }
                }
                else -> {}
            }
        }

        // The fragment is resolved at click time. If it is not found, or the property has no
        // action, the click does nothing.
        viewInstance.setOnClickListener {
            val myVehicleBaseFragment = getMyVehicleBaseFragment(uiModelContext.context.activity)
            if (myVehicleBaseFragment != null) {
                property.action?.invoke(myVehicleBaseFragment.coordinator)
            }
        }
    }
    return viewInstance
}

/**
 * Same supplier contract as the attic item, but only the state label and timestamp change. The
 * captured instance is used just to resolve colours.
 */
internal fun populateCarSharingDelegatedDriverItem(
    view: () -> View?,
    property: ActionProperty<BookingInfo>,
    uiModelContext: UiModelContext,
    useHideEvents: Boolean = false
): View? {
    val viewInstance = view()
    viewInstance?.let { viewInstance ->
        fun updateView(
            state: String,
            time: String,
            colorId: Int
        ) {
            // Both text views are looked up afresh on each update, and a missing one is skipped
            // without error.
            val stateTextView: TextView? =
                view()?.findViewById(R.id.bookingItemTextState)
            val timeStampTextView: TextView? =
                view()?.findViewById(R.id.bookingItemTimestamp)

            stateTextView?.text = state
            timeStampTextView?.text = time
            timeStampTextView?.setTextColor(
                viewInstance.getColor(colorId)
            )
        }

        uiModelContext.listen(property) {
            when (it) {
                is ValueEvent -> {
                    val bookingInfo: BookingInfo = it.value

                    // UNKNOWN and any other state fall to the empty branch, so the last label and
                    // time stay on screen.
                    when (bookingInfo.state) {
                        CarSharingCarModel.State.ONCOMING -> updateView(
                            getTs(R.string.lynk_ui_upcoming_booking),
                            bookingInfo.upcomingTimeString(),
                            NormelioColors.turquoise
                        )

                        CarSharingCarModel.State.ACTIVE -> updateView(
                            getTs(R.string.lynk_ui_active_booking),
                            bookingInfo.activeBookingTimeString(),
                            NormelioColors.blue
                        )

                        // Expired bookings reuse the active label and differ only by the overdue
                        // time text and the error colour.
                        CarSharingCarModel.State.EXPIRED -> updateView(
                            getTs(R.string.lynk_ui_active_booking),
                            bookingInfo.expiredBookingTime(),
                            NormelioColors.error
                        )

                        else -> {

                        }
                    }
                }
                is HideEvent -> {
                    if (useHideEvents) {
                        view().visibleOrGone(!it.hide)
                    }
                }
                else -> {}
            }
        }
    }
    return viewInstance
}

/**
 * Blue is used for both the time text and the side bar.
 */
@SuppressLint("SetTextI18n")
private fun updateActiveBooking(bookingInfo: BookingInfo, itemView: View) = updateBookingInfo(
    itemView,
    bookingInfo.activeBookingTimeString(),
    bookingInfo.avatarUrl,
    itemView.getColor(NormelioColors.blue)
)

/**
 * The time comes from expiredBookingTime, which formats the absolute number of minutes.
 */
@SuppressLint("SetTextI18n")
private fun updateExpiredBooking(bookingInfo: BookingInfo, itemView: View) = updateBookingInfo(
    itemView,
    bookingInfo.expiredBookingTime(),
    bookingInfo.avatarUrl,
    itemView.getColor(NormelioColors.error)
)

/**
 * Replaces the user name with a fetch-failure message and hides the detail views and the avatar
 * card. Car name and address text are left as they were.
 */
@SuppressLint("SetTextI18n")
fun updateUnknownBooking(view: View) {
    val bookingsListItemInfoContainerText: TextView? =
        view.findViewById(R.id.bookingItemInfoContainerText)
    val bookingsListItemContentView: TextView? =
        view.findViewById(R.id.bookingItemContentView)
    val bookingItemPinView: ImageView? =
        view.findViewById(R.id.bookingItemPinView)
    val bookingItemSideBar: View? =
        view.findViewById(R.id.bookingItemSideBar)
    val bookingItemUserPicture: CardView? =
        view.findViewById(R.id.bookingItemUserPicture)
    val bookingItemUserName: TextView? =
        view.findViewById(R.id.bookingItemUserName)

    bookingItemUserName?.text =
        getTs(MyVehicleStrings.mycar_car_sharing_booking_unable_to_fetch_booking_info)

    bookingsListItemInfoContainerText.gone()
    bookingsListItemContentView.gone()
    bookingItemPinView.gone()
    bookingItemUserPicture.gone()

    bookingItemSideBar?.backgroundTintList =
        ColorStateList.valueOf(view.getColor(RLynkMy.mediumGrey))

    // ClipDrawable levels run from 0 to 10000, so 5000 clips the side bar to half its extent. A
    // background of any other type only gets the grey tint.
    bookingItemSideBar?.background?.let {
        if (it is ClipDrawable) {
            it.level = 5000
        }
    }
}

/**
 * Upcoming bookings are green here, while the delegated driver item uses turquoise for the same
 * state.
 */
@SuppressLint("SetTextI18n")
private fun updateUpcomingBooking(bookingInfo: BookingInfo, itemView: View) = updateBookingInfo(
    itemView,
    bookingInfo.upcomingTimeString(),
    bookingInfo.avatarUrl,
    itemView.getColor(NormelioColors.green)
)

/**
 * One colour drives both the time text and the side bar tint. A null avatarUrl is passed on to
 * loadImage as an empty string.
 */
@SuppressLint("SetTextI18n")
private fun updateBookingInfo(
    itemView: View,
    time: String,
    avatarUrl: String?,
    color: Int
) {
    val bookingsListItemInfoContainerText: TextView? =
        itemView.findViewById(R.id.bookingItemInfoContainerText)
    val bookingItemSideBar: View? =
        itemView.findViewById(R.id.bookingItemSideBar)
    val bookingsListItemContentView: TextView? =
        itemView.findViewById(R.id.bookingItemContentView)
    val bookingItemPinView: ImageView? =
        itemView.findViewById(R.id.bookingItemPinView)
    val bookingItemUserPicture: ImageView? =
        itemView.findViewById(R.id.bookingItemUserImageView)
    val bookingItemUserPictureBackground: CardView? =
        itemView.findViewById(R.id.bookingItemUserPicture)

    bookingsListItemInfoContainerText?.text = time
    bookingsListItemInfoContainerText?.setTextColor(color)

    bookingItemSideBar?.backgroundTintList =
        ColorStateList.valueOf(color)

    bookingItemSideBar?.background?.let {
        if (it is ClipDrawable) {
            it.level = 5000
        }
    }

    bookingItemUserPicture?.loadImage(avatarUrl.orEmpty())

    // These calls re-show the views updateUnknownBooking hid, so an item that returns from UNKNOWN
    // to a known state is restored.
    bookingsListItemInfoContainerText.visible()
    bookingsListItemContentView.visible()
    bookingItemPinView.visible()
    bookingItemUserPictureBackground.visible()
}

/**
 * Joins the translated "starts in" text, a space and the formatted minutes; for example, minutes =
 * 30 gives "<starts in> <display of 30>".
 */
fun BookingInfo.upcomingTimeString(): String {
    val subTitle = "${getTs(MyVehicleStrings.mycar_car_sharing_booking_starts_in)}" +
            " ${timeUtil.minutesToDisplayString(minutes)}"
    return subTitle
}

fun BookingInfo.activeBookingTimeString(): String {
    val subTitle = "${getTs(MyVehicleStrings.mycar_car_sharing_booking_ends_in)}" +
            " ${timeUtil.minutesToDisplayString(minutes)}"
    return subTitle
}

/**
 * The translated overdue text is used as the format pattern. Because abs is applied, minutes = -45
 * is shown as the display of 45.
 */
fun BookingInfo.expiredBookingTime(): String {
    return getTs(RLynkUi.lynk_ui_overdue)
        .format(timeUtil.minutesToDisplayString(abs(minutes)))
}

/**
 * Resolves a colour resource against the view's own context.
 */
fun View.getColor(@ColorRes colorId: Int) = ContextCompat.getColor(context, colorId)
