/*
 * Routes a click to one of eleven handlers chosen by kind, casting target and argument to the
 * types that branch expects. A mismatched pairing is only found when the view is clicked, as a
 * ClassCastException, not when the listener is built. Kinds 1, 2, 3, 7, 8 and 9 hand target,
 * argument and the clicked view to a handler on the target's class; the rest do the work here, and
 * every kind outside 0 to 9 reaches the action-property branch. The three fields are read on each
 * click and never changed.
 */
package app.injection.base

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import message.BaseMessage2
import app.profile.Market
import app.ui.adapters.ClickableHolder
import app.ui.presenter.ChannelMessagesPresenter
import app.ui.presenter.ResultScreen
import components.StatusComponent
import status.StatusFrame
import com.jallaza.geely_normelio.reloaded.presentation.view.sharing.SharingSettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.CountrySelectionAdapter
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoFragment
import com.ixsafen.android.sdk.capture.utils.CountryCode
import eu.normelio.model.connectivity.carsharing.VehiclePrice
import eu.normelio.module.carsharing.sharingsettings.SharingSettingsFragment
import eu.normelio.module.evreza.adapters.KeysListAdapter
import eu.normelio.module.evreza.model.EvreZaItem
import eu.normelio.module.map.adapters.MapSearchAdapter
import eu.normelio.module.map.model.SearchDestination
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.model.producer.handleActionProperty
import eu.normelio.module.myvehicle.model.property.ActionProperty

// Click listener shared by several screens; [kind] selects the handler.
class ItemClickDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Opens the sharing settings screen for this fragment's vehicle, passing its VIN and
            // the market's country code as string extras; the keys are plain literals, so whatever
            // reads them must use the same spelling.
            0 -> {
                val fragment = target as VehicleFragment
                val market = argument as Market
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val activity = fragment.requireActivity()
                val vin = fragment.vin
                val marketCode = market.countryCode
                val intent = Intent(activity, SharingSettingsActivity::class.java)
                intent.putExtra("extra_key_vin", vin)
                intent.putExtra("extra_key_market", marketCode)
                fragment.startActivity(intent)
            }

            1 -> CountrySelectionAdapter.onCountryClick(
                target as CountrySelectionAdapter,
                argument as CountryCode,
                view,
            )

            2 -> CaptureActivity.j(
                target as CaptureActivity,
                argument as BottomSheetDialog,
                view,
            )

            3 -> CaptureInfoFragment.onDocumentFormatClicked(
                target as CaptureInfoFragment,
                argument as BottomSheetDialog,
                view,
            )

            // The holder is cast only to read its adapter position; -1 means it is not bound to a
            // position at that moment, for example while being removed, and the click is dropped.
            // A null onClickListener also makes the click a no-op.
            4 -> {
                val clickableHolder = target as ClickableHolder
                val holder: RecyclerView.ViewHolder =
                    argument as com.sendbird.uikit.activities.viewholder.BaseViewHolder<*>
                if (holder.bindingAdapterPosition != -1) {
                    clickableHolder.onClickListener?.onClick(view)
                }
            }

            // The analytics event is logged before the deletion is requested, and a null message
            // is passed on unchanged.
            5 -> {
                val presenter = target as ChannelMessagesPresenter
                val message = argument as BaseMessage2?
                Analytics.log("delete")
                presenter.deleteMessage(message)
            }

            // The status is switched to loading before reload is called.
            6 -> {
                val presenter = target as ResultScreen
                val status = argument as StatusComponent
                status.showStatus(StatusFrame.Mode.LOADING)
                presenter.reload()
            }

            7 -> SharingSettingsFragment.usePrice(
                target as SharingSettingsFragment,
                argument as VehiclePrice,
                view,
            )

            8 -> KeysListAdapter.CarBindingViewHolder.onSwitchClicked(
                target as KeysListAdapter.CarBindingViewHolder,
                argument as EvreZaItem.EvreZaCarBinding,
                view,
            )

            9 -> MapSearchAdapter.handlePreviousLocationClick(
                target as MapSearchAdapter,
                argument as SearchDestination,
                view,
            )

            else -> handleActionProperty(
                view,
                target as ActionProperty<*>,
                argument as UiModelContext,
            )
        }
    }
}
