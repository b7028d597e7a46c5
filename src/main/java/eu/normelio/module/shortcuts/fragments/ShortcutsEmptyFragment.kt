/*
 * Shows the shortcuts screen for a user with no car of their own. It fills the title, subtitle and
 * two buttons with translated text, sends the explore button to the offers web page and the borrow
 * button to the car-sharing borrower flow, and shows a car-sharing booking card. It asks for
 * active vehicles and bookings to be fetched. Its onFoundCars callback moves to the main shortcuts
 * screen through the coordinator. onViewCreated sets up the views and booking card, and onResume
 * sets up the active vehicle listener.
 */
package eu.normelio.module.shortcuts.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.carmodel.BookingInfo
import eu.normelio.module.myvehicle.carmodel.CarSharingUserModel
import eu.normelio.module.myvehicle.fragments.EmptyFragment
import eu.normelio.module.myvehicle.listenOnHideChange
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.producer.populateCarSharingAtticItem
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.utils.LynkTopic
import eu.normelio.module.myvehicle.utils.openActivityWebView
import eu.normelio.module.myvehicle.utils.view.visibleOrGone
import eu.normelio.module.translation.getTs
import org.koin.core.component.inject

class ShortcutsEmptyFragment : EmptyFragment() {

    override val fragmentType: FragmentType = FragmentType.SHORTCUTS_EMPTY

    override val fetchTypes: Collection<FetchType> = listOf(
        FetchType.ActiveVehicles,
        FetchType.Bookings
    )

    /**
     * coordinator may be null, and then the callback does nothing.
     */
    override val onFoundCars: () -> Unit = { coordinator?.gotoFromShortcutsEmptyToMain() }

    private fun setupBookingCard() {
        // Local Koin-delegated value, injected the first time it is read inside this method.
        val carSharingUserModel: CarSharingUserModel by inject()
        val bookingCard: ActionProperty<BookingInfo> = carSharingUserModel.bookingAtticCard()
        // The borrow button is only shown while the booking card is visible
        listenOnHideChange(bookingCard) { visible ->
            view!!.findViewById<AppCompatButton>(R.id.btnShortcutsEmptyBorrowCar)
                .visibleOrGone(visible)
        }
        // The container view is passed as a lambda, so it is looked up when the populator asks for
        // it; the fragment's view must still exist then, or the !! throws.
        populateCarSharingAtticItem(
            { view!!.findViewById<View>(R.id.shortcutsEmptyBookingCard) },
            bookingCard,
            uiContext,
            true
        )
    }

    override fun layoutResourceId() = R.layout.fragment_shortcuts_empty_view

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once, so the listener is set up again each time the
        // fragment returns to the foreground.
        setupActiveVehicleListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each text is looked up through getTs with its string resource id, not set straight from
        // resources.
        this.view!!.findViewById<AppCompatTextView>(R.id.shortcutsEmptyTitle)
            .setText(getTs(R.string.shortcuts_non_car_title))
        this.view!!.findViewById<AppCompatTextView>(R.id.shortcutsEmptySubtitle)
            .setText(getTs(R.string.shortcuts_non_car_subtitle))
        this.view!!.findViewById<AppCompatButton>(R.id.btnShortcutsEmptyExploreOffers)
            .setText(getTs(R.string.shortcuts_non_car_explore))
        this.view!!.findViewById<AppCompatButton>(R.id.btnShortcutsEmptyBorrowCar)
            .setText(getTs(R.string.shortcuts_non_car_borrow))
        this.view!!.findViewById<AppCompatButton>(R.id.btnShortcutsEmptyExploreOffers)
            .setOnClickListener { openActivityWebView(LynkTopic.EXPLORE_OFFERS) }
        // With no coordinator attached, clicking the borrow button does nothing.
        this.view!!.findViewById<AppCompatButton>(R.id.btnShortcutsEmptyBorrowCar)
            .setOnClickListener { coordinator?.gotoCarsharingBorrower() }

        // Runs last, after the buttons have their text and listeners, because it toggles the
        // borrow button's visibility from the booking card's state.
        setupBookingCard()
    }

    companion object {
        /** The empty state's explore button, as the app's click dispatcher passes it on: the offers page. */
        @JvmStatic
        fun onEmptyStateClick(fragment: ShortcutsEmptyFragment, view: View?) =
            fragment.openActivityWebView(LynkTopic.EXPLORE_OFFERS)
    }
}
