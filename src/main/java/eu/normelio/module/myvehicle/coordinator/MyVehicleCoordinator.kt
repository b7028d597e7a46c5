/*
 * Routes each navigation request of the vehicle and shortcuts screens to one of three channels: a
 * NavController action or destination id, an activity started from an intent that CarSharing
 * builds, or a destination command sent to the core app through Notifications. Most of these calls
 * are wrapped in doNavigate, which catches any exception and logs it under MyCarTags.NAVIGATION.
 * The failure message can carry a path label, which is only built when something fails. The goto
 * methods use generated direction actions named after a source fragment, while the deep link
 * methods navigate straight to a destination id.
 */
package eu.normelio.module.myvehicle.coordinator

import androidx.fragment.app.FragmentActivity

import androidx.navigation.NavController

import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.log.logError
import eu.normelio.module.myvehicle.InitialNavFragmentDirections
import eu.normelio.module.myvehicle.MyCarTags
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.fragments.CarInfoFragmentDirections
import eu.normelio.module.myvehicle.fragments.ClimateFragmentDirections
import eu.normelio.module.myvehicle.fragments.DescriptionFragmentDirections
import eu.normelio.module.myvehicle.fragments.DoorsAndWindowsFragmentDirections
import eu.normelio.module.myvehicle.fragments.EmptyCarFragmentDirections
import eu.normelio.module.myvehicle.fragments.FuelAndBatteryFragmentDirections
import eu.normelio.module.myvehicle.fragments.MainViewFragmentDirections
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.notifications.DestinationCommand
import eu.normelio.module.notifications.Notifications
import eu.normelio.module.shortcuts.fragments.ShortcutsEmptyFragmentDirections
import eu.normelio.module.shortcuts.fragments.ShortcutsMainFragmentDirections
import org.koin.core.context.GlobalContext

/**
 * Holds the NavController for in-graph moves and the FragmentActivity for back presses and for
 * starting activities. The class is open, so its navigation methods can be overridden.
 */
open class MyVehicleCoordinator(
    private val navController: NavController,
    private val activity: FragmentActivity
) : CoordinatorPattern {
    /**
     * Exposes the same controller that every doNavigate block receives.
     */
    override fun navController(): NavController = navController

    /**
     * This is resolved from Koin on first use rather than through the constructor. It is used only by
     * the booking and car sharing methods.
     */
    private val carSharing: CarSharing by lazy { GlobalContext.get().get<CarSharing>() }

    override fun closeModal() {
        // The web view is popped inside the graph; any other screen goes back through the activity.
        if (navController.currentBackStackEntry?.destination?.id == R.id.webViewFragment) {
            navController.popBackStack()
        } else {
            activity.onBackPressed()
        }
    }

    /**
     * Each deep link passes a destination id rather than an action, so it does not rely on an
     * action declared on whatever screen is current. The label, for example "DeepLink.CarInfo",
     * only shows up in the log if the navigation throws.
     */
    override fun deepLinkToCarInformationView() {
        doNavigate({ "DeepLink.CarInfo" }) {
            it.navigate(R.id.carInfoFragment)
        }
    }

    override fun deepLinkToCarSoftwareView() {
        doNavigate({ "DeepLink.CarSoftware" }) {
            it.navigate(R.id.carOTAFragment)
        }
    }

    override fun deepLinkToClimateControlView() {
        doNavigate({ "DeepLink.Climate" }) {
            it.navigate(R.id.climateFragment)
        }
    }

    override fun deepLinkToDoorsAndWindowsView() {
        doNavigate({ "DeepLink.Doors&Windows" }) {
            it.navigate(R.id.doorsAndWindowsFragment)
        }
    }

    override fun deepLinkToEmptyCarView() {
        doNavigate({ "DeepLink.Empty" }) {
            it.navigate(R.id.emptyCarFragment)
        }
    }

    override fun deepLinkToFuelAndBatteryView() {
        doNavigate({ "DeepLink.Fuel&Battery" }) {
            it.navigate(R.id.fuelAndBatteryFragment)
        }
    }

    override fun deepLinkToMainView() {
        doNavigate({ "DeepLink.Main" }) {
            it.navigate(R.id.mainViewFragment)
        }
    }

    override fun deepLinkToMapsView() {
    }

    override fun deepLinkToWarningView() {
        doNavigate({ "DeepLink.Warnings" }) {
            it.navigate(R.id.warningsFragment)
        }
    }

    // Runs a navigation step and logs any failure instead of letting it crash.
    internal fun doNavigate(
        lazyPathString: (() -> String)? = null,
        block: (navController: NavController) -> Unit
    ) {
        // The block always gets this coordinator's controller. Blocks that start activities ignore
        // it and use the activity instead.
        try {
            block.invoke(navController)
        } catch (exception: Exception) {
            // The message is built lazily. With the label "DeepLink.Climate" it reads "Navigation
            // error towards DeepLink.Climate". With no label, the let returns null, orEmpty turns
            // that into an empty suffix, and the message is just "Navigation error".
            this.logError(MyCarTags.NAVIGATION, exception = exception) {
                "Navigation error" + lazyPathString?.let { " towards ${it()}" }.orEmpty()
            }
        }
    }

    override fun gotoBookingDetails(isLender: Boolean, bookingId: String) {
        // The pair holds the intent for the chosen role and its log label. The intent is built
        // here, before doNavigate is entered, so only startActivity runs inside the guarded block.
        val (intentCallback, lazyPathCallback) = if (isLender) {
            carSharing.getLenderBookingDetailsActivityIntent(bookingId) to { "LenderDetails" }
        } else {
            carSharing.getBorrowerBookingDetailsActivityIntent(bookingId) to { "BorrowerDetails" }
        }

        // The label is passed as the lambda from the pair, so it is evaluated only on failure.
        doNavigate(lazyPathCallback) { activity.startActivity(intentCallback) }
    }

    /**
     * The actions on MainViewFragmentDirections start from the main view. The navigation component
     * resolves them against the current destination, and any exception it throws ends up in
     * doNavigate's log with no path label.
     */
    override fun gotoCarInformationView() {
        doNavigate {
            it.navigate(MainViewFragmentDirections.actionMainViewFragmentToCarInfoFragment())
        }
    }

    override fun gotoCarSoftwareView() {
        doNavigate {
            it.navigate(MainViewFragmentDirections.actionMainViewFragmentToCarOTAFragment())
        }
    }

    /**
     * The intent is requested inside the block, so an exception while building it is logged
     * together with the "CarsharingBorrower" label.
     */
    override fun gotoCarsharingBorrower() {
        doNavigate({ "CarsharingBorrower" }) {
            activity.startActivity(carSharing.getBorrowerMainActivityIntent())
        }
    }

    override fun gotoClimateControlView() {
        doNavigate {
            it.navigate(MainViewFragmentDirections.actionMainViewFragmentToClimateFragment())
        }
    }

    override fun gotoClimateLegalInfoView() {
        doNavigate {
            it.navigate(ClimateFragmentDirections.actionClimateFragmentToClimateLegalInfoFragment())
        }
    }

    override fun gotoDelegatedDriversView() {
        doNavigate {
            it.navigate(MainViewFragmentDirections.actionMainViewFragmentToDelegatedDriversFragment())
        }
    }

    override fun gotoDetailDescription(
        title: String,
        subtitle: String,
        description: String,
        topic: String,
        type: FragmentType
    ) {
        // DOORS_AND_WINDOWS uses the doors and windows screen's action. Every other FragmentType,
        // not just fuel and battery, falls through to the fuel and battery action. All five
        // arguments are passed to the description screen unchanged.
        when (type) {
            FragmentType.DOORS_AND_WINDOWS -> DoorsAndWindowsFragmentDirections.actionDoorsAndWindowsFragmentToDescriptionFragment(
                title,
                subtitle,
                description,
                topic,
                type
            )
            else -> FuelAndBatteryFragmentDirections.actionFuelAndBatteryFragmentToDescriptionFragment(
                title,
                subtitle,
                description,
                topic,
                type
            )
        }.let { navDirections ->
            doNavigate {
                // The directions are chosen before doNavigate runs. Only the navigate call itself
                // is guarded.
                it.navigate(navDirections)
            }
        }
    }

    override fun gotoDoorsAndWindowsView() {
        doNavigate {
            it.navigate(MainViewFragmentDirections.actionMainViewFragmentToDoorsAndWindowsFragment())
        }
    }

    /**
     * This action starts from the car info screen, not the main view.
     */
    override fun gotoEditCarNameView() {
        doNavigate {
            it.navigate(CarInfoFragmentDirections.actionCarInfoFragmentToCarEditNameFragment())
        }
    }

    /**
     * The actions on InitialNavFragmentDirections start from the initial navigation fragment. Here
     * that fragment leads to the empty car screen, while gotoMainView leads to the main view.
     */
    override fun gotoEmptyCarView() {
        doNavigate {
            it.navigate(InitialNavFragmentDirections.actionInitialNavFragmentToEmptyCarFragment())
        }
    }

    /**
     * This bypasses both the graph and doNavigate. A new Notifications instance passes a
     * destination command to the core app, and nothing is logged here if that fails.
     */
    override fun gotoExploreCar() {
        Notifications().notifyDestinationToCoreApp(DestinationCommand.MYCAR_EXPLORE_OUR_CARS)
    }

    override fun gotoExploreOffers() {
        Notifications().notifyDestinationToCoreApp(DestinationCommand.MYCAR_EXPLORE_OUR_OFFERS)
    }

    /**
     * This is the reverse of gotoFromMainViewToEmptyView. Each of the two actions is declared on
     * its own source screen.
     */
    override fun gotoFromEmptyViewToMainView() {
        doNavigate {
            it.navigate(EmptyCarFragmentDirections.actionEmptyCarFragmentToMainViewFragment())
        }
    }

    override fun gotoFromMainViewToEmptyView() {
        doNavigate {
            it.navigate(MainViewFragmentDirections.actionMainViewFragmentToEmptyCarFragment())
        }
    }

    /**
     * This method and the next one swap between the two shortcuts screens. Each uses the action
     * declared on the screen being left.
     */
    override fun gotoFromShortcutsEmptyToMain() {
        doNavigate {
            it.navigate(ShortcutsEmptyFragmentDirections.actionShortcutsEmptyFragmentToShortcutsMainFragment())
        }
    }

    override fun gotoFromShortcutsMainToEmpty() {
        doNavigate {
            it.navigate(ShortcutsMainFragmentDirections.actionShortcutsMainFragmentToShortcutsEmptyFragment())
        }
    }

    override fun gotoFuelAndBatteryView() {
        doNavigate {
            it.navigate(MainViewFragmentDirections.actionMainViewFragmentToFuelAndBatteryFragment())
        }
    }

    override fun gotoMainView() {
        doNavigate {
            it.navigate(InitialNavFragmentDirections.actionInitialNavFragmentToMainViewFragment())
        }
    }

    override fun gotoMapsView() {
        doNavigate {
            it.navigate(MainViewFragmentDirections.actionMainViewFragmentToMapFragment())
        }
    }

    override fun gotoMembershipDetails() {
        // Like the explore methods, this is handed to the core app as a destination command
        // instead of navigating in this graph.
        Notifications().notifyDestinationToCoreApp(DestinationCommand.MYCAR_MEMBERSHIP_DETAILS)
    }

    /**
     * This and gotoShortcutsMain both start from the initial navigation fragment. The other
     * shortcuts moves go between the two shortcuts screens directly.
     */
    override fun gotoShortcutsEmpty() {
        doNavigate {
            it.navigate(InitialNavFragmentDirections.actionInitialNavFragmentToShortcutsEmptyFragment())
        }
    }

    override fun gotoShortcutsMain() {
        doNavigate {
            it.navigate(InitialNavFragmentDirections.actionInitialNavFragmentToShortcutsMainFragment())
        }
    }

    override fun gotoWarningView() {
        doNavigate {
            it.navigate(MainViewFragmentDirections.actionMainViewFragmentToWarningsFragment())
        }
    }

    override fun gotoWebView(url: String, title: String, type: FragmentType) {
        // The FragmentType picks which screen's action opens the web view. CAR_INFO, EMPTY and
        // SHORTCUTS_EMPTY each have their own action, and any other type uses the description
        // screen's action. The type is also forwarded as an argument. Once the web view is
        // showing, closeModal pops it inside the graph.
        when (type) {
            FragmentType.CAR_INFO -> CarInfoFragmentDirections.actionCarInfoFragmentToWebViewFragment(
                url,
                title,
                type
            )
            FragmentType.EMPTY -> EmptyCarFragmentDirections.actionEmptyCarFragmentToWebViewFragment(
                url,
                title,
                type
            )
            FragmentType.SHORTCUTS_EMPTY -> ShortcutsEmptyFragmentDirections.actionShortcutsEmptyFragmentToWebViewFragment(
                url,
                title,
                type
            )
            else -> DescriptionFragmentDirections.actionDescriptionFragmentToWebViewFragment(
                url,
                title,
                type
            )
        }.let { navDirections ->
            doNavigate {
                it.navigate(navDirections)
            }
        }
    }
}
