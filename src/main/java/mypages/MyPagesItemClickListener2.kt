/*
 * Routes taps on the My Pages menu to their screens: payment opens a fragment through
 * MyPagesFragment.openScreen, journey camera and digital keys start activities, the driving log
 * does nothing here and other types are logged as warnings. Each handled navigation is tracked in
 * analytics before it starts, and the slide transition is overridden after every tap.
 */
package mypages

import android.content.Intent
import app.clicks.ItemClickListener
import app.ui.click.AccountMenuItem
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.journeycamera.JourneyCameraActivity
import payment.PaymentFragment
import ui.listitem.ListItemData

class MyPagesItemClickListener2(private val fragment: MyPagesFragment) : ItemClickListener {
    override fun onItemClick(o: Any?) {
        // A null or non-ListItemData argument makes this cast throw.
        val itemData: ListItemData = o as ListItemData
        val itemViewType = itemData.itemViewType
        logging.Logger.d("onItemClick itemViewType=$itemViewType")
        when (itemViewType) {
            AccountMenuItem.PAYMENT -> {
                fragment.viewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        FirebaseAnalyticsEvent.MyPagesEvent.PaymentClicked
                    )
                )
                MyPagesFragment.openScreen(fragment, PaymentFragment::class.java)
            }

            AccountMenuItem.JOURNEY_CAMERA -> {
                fragment.viewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        FirebaseAnalyticsEvent.MyPagesEvent.JourneyCameraClicked
                    )
                )
                // The Intent is built from the application context rather than the activity, but
                // startActivity is still called on the fragment.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext().applicationContext,
                        JourneyCameraActivity::class.java
                    )
                )
            }

            // The driving log needs no action here
            AccountMenuItem.DRIVING_LOG -> {}
            AccountMenuItem.DIGITAL_KEYS -> {
                fragment.viewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        FirebaseAnalyticsEvent.MyPagesEvent.DigitalKeysClicked
                    )
                )
                // The activity class comes from evreZaDependency, not a fixed type.
                fragment.startActivity(Intent(fragment.requireActivity(), evreZaDependency.evreZaActivity))
            }

            else -> {
                logging.Logger.warning(" ItemViewType $itemViewType cannot be handled in here. ")
            }
        }
        // Also runs for the driving log and unhandled types, which start no screen.
        fragment.requireActivity()
            .overridePendingTransition(R.anim.navigation_right_to_mid, R.anim.navigation_mid_to_left)
    }
}
