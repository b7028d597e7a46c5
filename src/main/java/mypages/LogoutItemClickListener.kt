/*
 * Handles a tap on the My Pages account menu for the log-out entry by asking for confirmation in a
 * simple dialog and recording an analytics event, while any other entry type is ignored. The slide
 * transition is overridden after every tap, whatever its type.
 */
package mypages

import app.clicks.ItemClickListener
import app.clicks.SimpleDialogFragment
import app.ui.click.AccountMenuItem
import com.normelio.prod.normelio_app_android.R
import dialogs.EmptyDialogListener
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import ui.listitem.ListItemData

class LogoutItemClickListener(private val fragment: MyPagesFragment) : ItemClickListener {
    override fun onItemClick(o: Any?) {
        // A null or non-ListItemData argument makes this cast throw.
        val itemData = o as ListItemData
        val itemViewType = itemData.itemViewType
        when (itemViewType) {
            AccountMenuItem.LOGOUT -> {
                logging.Logger.d("Click on log out")
                val title = fragment.getResources().getString(R.string.mypages_log_out_dialog_title)
                val primaryButton = fragment.getResources()
                    .getString(R.string.mypages_log_out_dialog_button_yes)
                val secondaryButton = fragment.getResources().getString(R.string.generic_cancel)
                // The sign-out listener is attached to dismissal, while the primary Yes button
                // gets an empty listener; the dialog is tagged with the MyPagesFragment class
                // name.
                SimpleDialogFragment(
                    title,
                    primaryButtonText = primaryButton,
                    secondaryButtonText = secondaryButton,
                    primaryListener = EmptyDialogListener(),
                    dismissListener = SignOutDialogListener(fragment)
                ).show(fragment.getParentFragmentManager(), MyPagesFragment::class.java.name)
                // The click is tracked as soon as the dialog is shown, before the user answers it.
                fragment.viewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        FirebaseAnalyticsEvent.MyPagesEvent.LogoutClicked
                    )
                )
            }
            else -> {}
        }
        fragment.requireActivity()
            .overridePendingTransition(R.anim.navigation_right_to_mid, R.anim.navigation_mid_to_left)
    }
}
