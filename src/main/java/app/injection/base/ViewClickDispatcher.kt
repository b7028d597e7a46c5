/*
 * Routes a click to one of eleven handlers chosen by kind, casting target and argument to what
 * that branch needs, so a mismatched pairing fails with ClassCastException only when the view is
 * clicked. Kinds 2, 5, 6 and 7 share one pattern across different presenter types: show a loading
 * status, then reload. Others open a screen, report a suggested reply, change channel
 * notifications or hand off to a handler on another class, and any kind outside 0 to 9 goes to the
 * snackbar action.
 */
package app.injection.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.navigation.ActivityNavigator
import app.navigation.TransitionAnimation
import app.profile.Market
import app.ui.adapters.SuggestedRepliesAdapter
import app.ui.presenter.ChannelCreatePresenter
import app.ui.presenter.ChannelSettingsPresenter
import app.ui.presenter.ChatPresenter
import app.ui.presenter.InviteUsersFragment
import app.ui.presenter.LoadablePresenter
import app.ui.presenter.MessageListPresenter
import app.ui.presenter.NotificationLevel
import components.StatusComponent
import status.StatusFrame
import com.normelio.prod.normelio_app_android.R.id as ViewIds
import com.sendbird.uikit.activities.InviteUserActivity
import com.sendbird.uikit.internal.ui.messages.SuggestedReplyView
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.module.carsharing.features.bookingdetail.BookingDetailFragment
import eu.normelio.module.journeycamera.gallery.GalleryItem
import eu.normelio.module.journeycamera.gallery.ThumbnailViewHolder
import eu.normelio.module.lynkcotheme.LynkSnackbar
import mypages.InsuranceDetailsFragment

// Click listener shared by several screens; [kind] selects the handler.
class ViewClickDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Here the market is the target and the fragment the argument, the reverse of kind 0
            // in ItemClickDispatcher. The insurance details screen gets from_wizard set to true,
            // the market as a Serializable and the VIN, then replaces the content of
            // fragment_container_view.
            0 -> {
                val market = target as Market
                val fragment = argument as VehicleFragment
                val vin = fragment.vin
                val insuranceFragment: Fragment = InsuranceDetailsFragment()
                val bundle = Bundle()
                bundle.putBoolean("from_wizard", true)
                bundle.putSerializable("market", market)
                bundle.putString("vin", vin)
                insuranceFragment.arguments = bundle
                val activity = fragment.requireActivity()
                ActivityNavigator.replaceFragment(
                    activity,
                    insuranceFragment,
                    ViewIds.fragment_container_view,
                    TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT,
                )
            }

            // The reply is looked up by position, then its index is found again with indexOf,
            // which returns the first equal entry: with replies Yes, No, Yes, a click on position
            // 2 reports index 0. The listener is optional; when it is null nothing happens.
            1 -> {
                val adapter = target as SuggestedRepliesAdapter
                val holder = argument as SuggestedRepliesAdapter.ReplyViewHolder
                val position = holder.absoluteAdapterPosition
                val reply = adapter.replies[position]
                val index = adapter.replies.indexOf(reply)
                if (index != -1) {
                    adapter.onItemClickListener?.onItemClick(
                        holder.binding.root as SuggestedReplyView,
                        index,
                        reply,
                    )
                }
            }

            2 -> {
                val presenter = target as LoadablePresenter<*, *>
                val status = argument as StatusComponent
                status.showStatus(StatusFrame.Mode.LOADING)
                presenter.reload()
            }

            // Sets the group channel's notifications to mention-only.
            3 -> (target as ChannelSettingsPresenter).updateChannelNotifications(
                argument as GroupChannel,
                NotificationLevel.MENTION_ONLY,
            )

            // The invite screen opens only when the fragment is active, has a context and a
            // channel was given; otherwise the click is ignored. It gets the channel URL and the
            // theme resource of the Sendbird UIKit default theme mode as extras.
            4 -> {
                val fragment = target as InviteUsersFragment
                val channel: BaseChannel? = argument as GroupChannel?
                if (fragment.isActive() && fragment.context != null && channel != null) {
                    val context = fragment.context
                    val channelUrl = channel.url
                    val themeResId = com.sendbird.uikit.SendbirdUIKit.defaultThemeMode.getResId()
                    val intent = Intent(context, InviteUserActivity::class.java)
                    intent.putExtra("KEY_CHANNEL_URL", channelUrl)
                    intent.putExtra("KEY_THEME_RES_ID", themeResId)
                    fragment.startActivity(intent)
                }
            }

            5 -> {
                val presenter = target as ChatPresenter
                val status = argument as StatusComponent
                status.showStatus(StatusFrame.Mode.LOADING)
                presenter.reload()
            }

            6 -> {
                val presenter = target as ChannelCreatePresenter
                val status = argument as StatusComponent
                status.showStatus(StatusFrame.Mode.LOADING)
                presenter.reload()
            }

            7 -> {
                val presenter = target as MessageListPresenter<*>
                val status = argument as StatusComponent
                status.showStatus(StatusFrame.Mode.LOADING)
                presenter.reload()
            }

            // Note the argument order: the booking goes first and the fragment second.
            8 -> {
                val fragment = target as BookingDetailFragment
                BookingDetailFragment.onStartBookingClick(
                    argument as Booking,
                    fragment,
                    view,
                )
            }

            // The target is a callback taking the clicked media item, forwarded with that item and
            // the view.
            9 -> ThumbnailViewHolder.onVideoClick(
                target as (GalleryItem.MediaItem) -> Unit,
                argument as GalleryItem.MediaItem,
                view,
            )

            else -> LynkSnackbar.actionClick(
                target as (View) -> Unit,
                argument as LynkSnackbar,
                view,
            )
        }
    }
}
