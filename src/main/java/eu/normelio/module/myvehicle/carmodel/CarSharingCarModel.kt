/*
 * Turns a car's car-sharing booking into UI state. resolveBookingStates writes the booking and
 * computes two independent State values, one for the my-car screen and one for shortcuts. Booking
 * cards recompute their content and visibility from booking and a state, and text-info properties
 * react to the state, the remote dashboard permission and the role. A shared sentinel booking,
 * detected by identity, stands for no booking. The role is read from the parent CarModel through
 * the shared context.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.carsharing.Address
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.NoIdLocation
import eu.normelio.model.connectivity.carsharing.UserResponse
import eu.normelio.model.connectivity.carsharing.Vehicle
import eu.normelio.module.carsharing.core.model.getRealEndTime
import eu.normelio.module.lynkcotheme.util.timeUtil
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.coordinator.CoordinatorPattern
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.ModelDispatcher
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.UserRole
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.model.property.EnumBuilder
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.myvehicle.model.property.ObjectProperty
import eu.normelio.module.myvehicle.model.property.actionProperty
import eu.normelio.module.myvehicle.model.property.booleanProperty
import eu.normelio.module.myvehicle.model.property.stringProperty
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.translation.getTs
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.launch

/**
 * Sentinel for no booking; empty compares by reference, so an equal-looking copy is not treated as
 * empty.
 */
val emptyBookingResponse = Booking(
    "",
    ZonedDateTime.of(2021, 4, 1, 12, 0, 0, 0, ZoneId.of("Europe/Paris")),
    ZonedDateTime.of(2021, 5, 1, 12, 0, 0, 0, ZoneId.of("Europe/Paris")),
    null,
    NoIdLocation(
        0.0, 0.0, "", "",
        listOf(
            Address("", "", listOf("route")),
            Address("", "", listOf("street_number"))
        )
    ),
    UserResponse("", "", 0f),
    UserResponse("", "", 0f),
    Vehicle(
        "", "", null, listOf(), null, "", null
    ),
    null,
    null,
    null,
    BookingStatus.CANCELLED_BY_EC,
    "",
    null,
    ""
)

/**
 * Expired once the minutes left until the real end time reach zero or below.
 */
fun Booking.expired() = minutesToEnd() <= 0L

val Booking.empty: Boolean
    get() = this === emptyBookingResponse

/**
 * Both helpers count minutes with timeUtil; expired() and resolveCarInfo build on them.
 */
fun Booking.minutesToEnd() = timeUtil.calculateMinutesLeft(getRealEndTime())

fun Booking.minutesToStart() = timeUtil.calculateMinutesLeft(start)

@Suppress("LeakingThis")
class CarSharingCarModel(modelContext: ModelCarContext) : BaseCarModel(modelContext) {
    override val appBarInfo = null
    override val domain: String
        get() = "CarSharing"
    override val fragmentType: FragmentType
        get() = FragmentType.CAR_SHARING

    // showTextInfo defaults to showAtticCard, so NO_BOOKING is the only state that hides both the
    // card and the text.
    enum class State(val showAtticCard: Boolean, val showTextInfo: Boolean = showAtticCard) {
        NO_BOOKING(false),
        ONCOMING(true),
        ACTIVE(true),
        EXPIRED(true),
        UNKNOWN(true)
    }

    /**
     * Booking.
     */
    val booking = ObjectProperty<Booking>(
        "Active booking info",
        emptyBookingResponse,
        PropertyInfo(getTs(R.string.mycar_car_sharing_booking))
    )

    // Written by applyToModel(BookingResponse) before the state resolution.
    var nextBooking: Booking? = null

    override val fetchTypes = listOf(FetchType.BookingsForCar)

    val sharingEnabled = booleanProperty {  }

    // Separate states exist because the MYCAR and SHORTCUTS contexts treat accepted bookings
    // differently; both start at NO_BOOKING.
    val mycarState: EnumProperty<State> = EnumBuilder(this, State.values()).apply {
        value = State.NO_BOOKING
        uiType = UiType.NORMAL
    }.build()
    val shortcutsState: EnumProperty<State> = EnumBuilder(this, State.values()).apply {
        value = State.NO_BOOKING
    }.build()

    // These read the state properties above, so they must stay declared after them.
    val shortcutsBookingText = bookingTextInfo(shortcutsState, "SHORTCUTS")
    val myCarBookingText = bookingTextInfo(mycarState, "MYCAR")

    val role: EnumProperty<UserRole>
        get() = modelContext.carModel.role

    // Lenders are main users and delegated drivers, borrowers are current or upcoming borrowers;
    // other roles are neither, so resolveCarInfo shows the lender's details for them.
    fun isLender() = role.value.let { it == UserRole.MAIN_USER || it == UserRole.DELEGATED_DRIVER }

    fun isBorrower() = role.value.let {it == UserRole.BORROWER || it == UserRole.UPCOMING_BORROWER }

    // Falls back to the car's own name when the booking has no registration number.
    private fun bookingRegNrOrModelCarName(booking: Booking): String =
        if (booking.vehicle.regNr.isNullOrEmpty()) modelContext.carModel.carInfoModel.name.value
        else booking.vehicle.regNr

    fun carsharingCardforRole(role: UserRole = this.role.value) =
        if (role == UserRole.DELEGATED_DRIVER) UiType.CARSHARING_CARD_DELEGATED_DRIVER
        else UiType.CARSHARING_CARD


    // The key joins the VIN and suffix, so each car and context gets its own card. A click opens
    // details only for a real booking and never for delegated drivers. The value is recomputed
    // when booking or the state changes, and the card is hidden while the state's showAtticCard is
    // false.
    private fun bookingCard(stateProperty: EnumProperty<State>, keySuffix: String): ActionProperty<BookingInfo> =
        actionProperty {
            value = resolveCarInfo(stateProperty.value)
            key = modelContext.vin + "_CAR_SHARING_BOOKING_$keySuffix"
            uiType = UiType.CARSHARING_CARD
            action = { carClickAction: CoordinatorPattern? ->
                if (!booking.value.empty && role.value != UserRole.DELEGATED_DRIVER) {
                    carClickAction?.gotoBookingDetails(isLender(), booking.value.id)
                }
            }
            resolveFromValueChange {
                valueResolvesFrom = { property ->
                    property.hide = !stateProperty.value.showAtticCard
                    resolveCarInfo(stateProperty.value)
                }
                dependsOnValueFrom(booking, stateProperty)
            }
        }

    fun myCarBookingCard() = bookingCard(mycarState, "MYCAR")
    fun shortcutsBookingCard() = bookingCard(shortcutsState, "SHORTCUTS")


    // More than 30 minutes before start falls back to the role's empty state. From 0 to 30 minutes
    // only borrowers switch to ONCOMING; lenders, and bookings already past their start, keep the
    // previous state. At 45 minutes a borrower gets UNKNOWN and a lender NO_BOOKING.
    private fun handleMyCarAcceptedStatus(bookingResponse: Booking, state: EnumProperty<State>) {
        val mins = bookingResponse.minutesToStart()
        when {
            mins > 30 -> updateEmptyBookingStateFromRole(state)
            mins in 0..30 && isBorrower() -> state.value = State.ONCOMING
        }
    }

    enum class BookingContext {
        MYCAR, SHORTCUTS
    }

    // Both contexts get the same booking, so booking.value is written twice.
    fun resolveBookingStates(bookingResponse: Booking) {
        resolveBookingState(bookingResponse, BookingContext.MYCAR)
        resolveBookingState(bookingResponse, BookingContext.SHORTCUTS)
    }

    // Borrowers without a booking get UNKNOWN, which still shows the card and text; all other
    // roles get NO_BOOKING.
    private fun updateEmptyBookingStateFromRole(state: EnumProperty<State>) {
        state.value = when (role.value) {
            UserRole.BORROWER, UserRole.UPCOMING_BORROWER -> State.UNKNOWN
            else -> State.NO_BOOKING
        }
    }

    fun resolveBookingState(bookingResponse: Booking, bookingContext: BookingContext) {
        val state = when (bookingContext) {
            BookingContext.MYCAR -> mycarState
            BookingContext.SHORTCUTS -> shortcutsState
        }
        // The previous state is kept so an unchanged result can be detected below.
        val lastState = state.value
        // booking is written before the state, so a recomputation triggered by the state reads the
        // new booking.
        booking.value = bookingResponse

        if (bookingResponse.empty) {
            updateEmptyBookingStateFromRole(state)
        } else {
            // Active bookings turn EXPIRED once their real end has passed, FINISHED clears to
            // NO_BOOKING, and any other status leaves the state as it was.
            when (bookingResponse.status) {
                BookingStatus.ACTIVE_BY_BORROWER, BookingStatus.ACTIVE_BY_START ->
                    state.value = if (bookingResponse.expired()) State.EXPIRED
                    else State.ACTIVE

                BookingStatus.ACCEPTED -> when (bookingContext) {
                    BookingContext.MYCAR -> handleMyCarAcceptedStatus(bookingResponse, state)
                    // Shortcuts show every accepted booking as ONCOMING, however far off its start
                    // is.
                    BookingContext.SHORTCUTS -> state.value = State.ONCOMING
                }

                BookingStatus.FINISHED -> state.value = State.NO_BOOKING
                else -> {}
            }
        }
        // When the state did not change, resendStates is called rather than relying on a value
        // change.
        if (lastState == state.value) {
            state.resendStates()
        }
    }

    // Lenders see the borrower's name and avatar, everyone else the lender's. Minutes count to the
    // start for ONCOMING and to the real end otherwise, for example to the end for ACTIVE.
    fun resolveCarInfo(state: State): BookingInfo {
        val currentBooking = booking.value
        return BookingInfo(
            carName = bookingRegNrOrModelCarName(currentBooking),
            userName = if (isLender()) currentBooking.borrower.firstName else currentBooking.lender.firstName,
            address = currentBooking.resolveAddress(),
            avatarUrl = if (isLender()) currentBooking.borrower.profilePicture else currentBooking.lender.profilePicture,
            state = state,
            minutes = if (state == State.ONCOMING) {
                currentBooking.minutesToStart()
            } else {
                currentBooking.minutesToEnd()
            }
        )
    }

    // Hidden when the state hides text info or when the remote dashboard read permission is
    // enabled.
    private fun <T> resolveHideState(stateProperty: EnumProperty<State>, property: ModelProperty<T>) {
        property.hide = !stateProperty.value.showTextInfo || Permissions.vehicleRemoteDashboardMobileAppRead.enabled
    }

    // Once the UI listeners start in the given scope, changes to the permission or the state
    // recompute hiding, and role changes set the lender or borrower text; any other role gets an
    // empty string.
    fun bookingTextInfo(stateProperty: EnumProperty<State>, keySuffix: String) = stringProperty({
        key = "CAR_SHARING_TEXT_INFO_$keySuffix"
        uiListenersSetup = { coroutineScope ->
            val property = this
            coroutineScope.launch {
                Permissions.vehicleRemoteDashboardMobileAppRead.state.collect {
                    resolveHideState(stateProperty, property)
                }
            }
            stateProperty.listenOnValueChange(coroutineScope) {
                resolveHideState(stateProperty, property)
            }
            role.listenOnValueChange(coroutineScope) { role: UserRole ->
                property.value = when (role) {
                    UserRole.MAIN_USER, UserRole.DELEGATED_DRIVER -> getTs(R.string.mycar_car_sharing_card_lender)
                    UserRole.BORROWER, UserRole.UPCOMING_BORROWER -> getTs(R.string.mycar_car_sharing_card_borrower)
                    else -> ""
                }
            }
        }
    })
}
