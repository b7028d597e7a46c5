/*
 * Routes taps on the My Pages account list. Each recognised AccountMenuItem first sends an
 * analytics interaction event through the fragment's view model, then opens the matching screen
 * via MyPagesFragment.openScreen. Unrecognised view types are only logged as a warning.
 */
package mypages

import about.AboutFragment
import app.clicks.ItemClickListener
import app.help.HelpAndSupportFragment
import app.ui.click.AccountMenuItem
import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesFragment
import com.normelio.prod.normelio_app_android.R
import dataprivacy.DataPrivacyFragment
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import ui.listitem.ListItemData

class MyPagesItemClickListener(
    private val fragment: MyPagesFragment
) : ItemClickListener {

    override fun onItemClick(item: Any?) {
        val logger = logging.Logger
        // The cast assumes every clicked item is a ListItemData; null or any other type throws
        // here, before anything is logged or tracked.
        val menuItem = (item as ListItemData).itemViewType
        logger.d("onItemClick itemViewType=$menuItem")

        when (menuItem) {
            // In each branch the event is tracked before navigating, so the tap is recorded before
            // the screen opens.
            AccountMenuItem.COMMUNICATION_PREFERENCES -> {
                fragment.viewModel.trackEvent(FirebaseUserInteractionEvent(FirebaseAnalyticsEvent.MyPagesEvent.CommunicationPreferencesClicked))
                MyPagesFragment.openScreen(fragment, CommunicationPreferencesFragment::class.java)
            }
            AccountMenuItem.DATA_PRIVACY -> {
                fragment.viewModel.trackEvent(FirebaseUserInteractionEvent(FirebaseAnalyticsEvent.MyPagesEvent.DataPrivacyClicked))
                MyPagesFragment.openScreen(fragment, DataPrivacyFragment::class.java)
            }
            AccountMenuItem.HELP_SUPPORT -> {
                fragment.viewModel.trackEvent(FirebaseUserInteractionEvent(FirebaseAnalyticsEvent.MyPagesEvent.HelpSupportClicked))
                MyPagesFragment.openScreen(fragment, HelpAndSupportFragment::class.java)
            }
            AccountMenuItem.ABOUT -> {
                fragment.viewModel.trackEvent(FirebaseUserInteractionEvent(FirebaseAnalyticsEvent.MyPagesEvent.AboutClicked))
                MyPagesFragment.openScreen(fragment, AboutFragment::class.java)
            }
            else -> {
                logger.warning(" ItemViewType $menuItem cannot be handled in here. ")
            }
        }

        // This runs after the when, so the navigation_right_to_mid and navigation_mid_to_left
        // animations are applied even when the item was unhandled and no screen opened.
        fragment.requireActivity().overridePendingTransition(R.anim.navigation_right_to_mid, R.anim.navigation_mid_to_left)
    }
}
