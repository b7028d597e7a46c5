/*
 * One View.OnClickListener type serves many screens: the action code picks one of eleven branches,
 * and target and extra carry that branch's inputs, untyped. Each branch casts target and extra to
 * the types it expects, so a listener built with an action code and mismatched objects throws
 * ClassCastException when clicked. Branches 0, 3 and 7 check conditions in the listener itself.
 * Branch 1 builds a fragment and swaps it into the activity. Branches 4 and 6 show a loading
 * status before reloading. The remaining branches pass the work, with the clicked view, to methods
 * on other classes.
 */
package mypages

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.ui.widget.ScalableVideoPlayerView
import com.sendbird.uikit.activities.OpenChannelRegisterOperatorActivity
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.carsharing.features.bookingdetail.BookingDetailFragment
import eu.normelio.module.lynkcotheme.LynkSnackbar
import eu.normelio.module.myvehicle.carmodel.KeyInfo
import eu.normelio.module.myvehicle.utils.DelegatedDriverInfoHolder
import channel.ChannelController
import channel.ChannelSettingsController
import channel.OpenChannelController
import chatfragments.OpenChannelOperatorListFragment
import app.channel2.GroupChannel
import app.channel2.OpenChannel
import app.channel2.PushTriggerOption
import status.StatusComponent
import state.ScreenStatus
import app.injection.base.LenderSharingSetupFragment
import app.navigation.FragmentTransition
import app.navigation.replaceFragment
import app.profile.Market
import app.ui.list.ItemListAdapter
import dialogs.DialogListItem

class ClickActionListener(
    val action: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {
    /**
     * Any action value other than 0 through 9, including negative ones, falls to the else branch,
     * which hands removal of a delegated driver's key to DelegatedDriverInfoHolder.
     */
    override fun onClick(view: View) {
        when (action) {
            0 ->
                (target as MarketItemView).let { selectableItem ->
                    (extra as MarketListAdapter).let { adapter ->
                        val tag = selectableItem.tag as Int
                        // The item's tag holds its index in the adapter. Clicking the item that is
                        // already selected does nothing. For example, if selectedIndex is 1,
                        // tapping tag 3 clears every sibling check mark, checks item 3, sets
                        // selectedIndex to 3 and calls onItemClick(3). Tapping tag 3 again is
                        // ignored.
                        if (tag != adapter.selectedIndex) {
                            (selectableItem.parent as ViewGroup).children.filterIsInstance<MarketItemView>()
                                .forEach {
                                    // Only MarketItemView children of the same parent are cleared,
                                    // so at most one check mark stays visible after the click.
                                    it.setCheckMarkVisible(false)
                                }
                            selectableItem.setCheckMarkVisible(true)

                            // selectedIndex is updated before onItemClick runs, so the callback
                            // already sees the new selection.
                            with(adapter) {
                                selectedIndex = tag
                                onItemClick?.invoke(tag)
                            }
                        }

                    }
                }
            // Opens EditProfileFragment in LENDER mode for the chosen market, tagged with the
            // lender-setup analytics value. The first argument, true, is passed through unchanged.
            1 ->
                (target as Market).let { market ->
                    (extra as LenderSharingSetupFragment).let { setupFragment ->
                        val profileFragment = EditProfileFragment.Factory.newInstance(
                            true,
                            EditProfileFragment.Factory.Mode.LENDER,
                            market,
                            FirebaseAnalyticsValues.LENDER_SETUP.paramValue
                        )
                        // requireActivity throws IllegalStateException if the setup fragment is no
                        // longer attached when the click arrives.
                        val activity = setupFragment.requireActivity()
                        replaceFragment(
                            activity,
                            profileFragment,
                            R.id.fragment_container_view,
                            FragmentTransition.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT
                        )
                    }
                }

            2 ->
                ScalableVideoPlayerView.onReplayClicked(
                    target as ScalableVideoPlayerView,
                    extra as View,
                    view
                )

            // The click is forwarded only when the holder has a listener and the item's key is
            // nonzero. bindingAdapterPosition is read at click time, so the position reflects any
            // moves since the holder was bound.
            3 ->
                (target as ItemListAdapter.ItemHolder).let { holder ->
                    (extra as DialogListItem).let { data ->
                        holder.itemClickListener?.let { listener ->
                            if (data.key != 0) {
                                listener.onItemClick(
                                    holder.binding.container,
                                    holder.bindingAdapterPosition,
                                    data
                                )
                            }
                        }
                    }
                }

            // The loading status is shown before reload starts, so the indicator is already
            // visible while the channel reloads.
            4 ->
                (target as ChannelController).let { controller ->
                    (extra as StatusComponent).show(ScreenStatus.Type.LOADING)
                    controller.reload()
                }

            // Sets the group channel's push trigger option to ALL through the settings controller.
            5 ->
                (target as ChannelSettingsController).setPushTriggerOption(
                    extra as GroupChannel,
                    PushTriggerOption.ALL
                )

            6 ->
                (target as OpenChannelController).let { controller ->
                    (extra as StatusComponent).show(ScreenStatus.Type.LOADING)
                    controller.reload()
                }

            // The operator screen opens only if the fragment is alive, still has a context and a
            // channel was supplied. Otherwise the click is silently dropped.
            7 ->
                (target as OpenChannelOperatorListFragment).let { controller ->
                    val channel = extra as OpenChannel?
                    if (controller.isAlive() && controller.context != null && channel != null) {
                        val context = controller.context
                        val channelUrl = channel.url
                        // The theme resource id comes from the UIKit's current default theme mode,
                        // so the launched activity uses the same theme.
                        val themeResId = com.sendbird.uikit.SendbirdUIKit.defaultThemeMode.getResId()
                        val intent = Intent(context, OpenChannelRegisterOperatorActivity::class.java)
                        intent.putExtra("KEY_CHANNEL_URL", channelUrl)
                        intent.putExtra("KEY_THEME_RES_ID", themeResId)
                        controller.startActivity(intent)
                    }
                }

            8 ->
                BookingDetailFragment.onStartBookingClick(
                    target as Booking,
                    extra as BookingDetailFragment,
                    view
                )

            // The snackbar action callback arrives as target, cast unchecked to Function1<View,
            // Unit>.
            9 ->
                LynkSnackbar.actionClick(
                    target as Function1<View, Unit>,
                    extra as LynkSnackbar,
                    view
                )

            else -> DelegatedDriverInfoHolder.onRemoveDeviceClicked(
                target as DelegatedDriverInfoHolder,
                extra as KeyInfo,
                view
            )
        }

    }
}
