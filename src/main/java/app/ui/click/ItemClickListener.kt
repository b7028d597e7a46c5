/*
 * Routes clicks from many screens through one listener: the integer kind picks a branch, and owner
 * and target hold the two objects that branch needs. Each branch casts owner and target to its own
 * expected types, so a wrong pairing fails with a ClassCastException only when the view is
 * clicked. Kind 1 handles edit-profile rows: it logs the row, records an analytics event tagged
 * with the fragment's source, and then opens a screen or a birth-date picker. The other kinds hand
 * the click to an adapter listener, fragment, dialog, SDK helper or action property.
 */
package app.ui.click

import android.app.DatePickerDialog
import android.view.View

import android.content.Intent

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.maps.model.AutocompletePrediction
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity
import com.sendbird.uikit.activities.RegisterOperatorActivity

import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.LynkDialog
import eu.normelio.module.map.adapters.MapSearchAdapter
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.getMyVehicleBaseFragment
import eu.normelio.module.myvehicle.model.property.ActionProperty

import adapters.MenuOptionAdapter
import adapters.UserIdListAdapter

import app.channel2.GroupChannel

import components.StatusComponent

import dates.DateUtils

import holders.UserRowHolder

import listitems.ListItemClickListener

import logging.Logger

import mypages.BirthDateSetListener
import mypages.DateOfBirthCancelListener
import mypages.EditAddressFragment
import mypages.EditProfileFragment
import mypages.EditSsnFragment
import mypages.PersonalDetailsFragment

import screens.ListScreenFragment
import screens.OperatorListFragment

import status.StatusFrame

import android.view.ContextThemeWrapper as ThemeContextWrapper

import app.channel.member.User

import widgets.ClickForwarder

import java.time.LocalDate

/**
 * kind has its own branch for 0 to 10, and every other value is handled by the action-property
 * branch, so owner must be a UiModelContext and target an ActionProperty for those kinds.
 */
class ItemClickListener(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val target: Any?) : View.OnClickListener {

    /**
     * Fixes kind to 1 with the fragment as owner and the row as target, which is the order the
     * kind 1 branch casts them in.
     */
    constructor(item: NormeLioListItemView, fragment: EditProfileFragment) : this(1, fragment, item)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 only passes the clicked row on to the generic list-item listener.
                val listener = owner as ListItemClickListener
                val item = target as NormeLioListItemView
                listener.onListItemClick(item)
            }
            1 -> {
                val item = target as NormeLioListItemView
                val fragment = owner as EditProfileFragment
                Logger.instance.log("Clicked on item: " + item.titleText)
                // The row is identified by its view id. A row whose id matches none of the four
                // ids below is logged and otherwise ignored.
                val id = item.id
                if (id == R.id.personal_details) {
                    val model = fragment.viewModel
                    val clicked = FirebaseAnalyticsEvent.EditProfileEvent.PersonalDetailsClicked
                    val paramName = FirebaseAnalyticsKeys.SOURCE.paramName
                    val source = fragment.source
                    // Each tracked event carries a single parameter: the fragment's source under
                    // the SOURCE key name.
                    val map = mapOf(Pair(paramName, source))
                    model.trackEvent(FirebaseUserInteractionEvent(clicked, map))
                    fragment.openScreen(PersonalDetailsFragment::class.java)
                } else if (id == R.id.date_of_birth) {
                    val model = fragment.viewModel
                    val clicked = FirebaseAnalyticsEvent.EditProfileEvent.DateOfBirthClicked
                    val paramName = FirebaseAnalyticsKeys.SOURCE.paramName
                    val source = fragment.source
                    val map = mapOf(Pair(paramName, source))
                    model.trackEvent(FirebaseUserInteractionEvent(clicked, map))
                    // Preselects the stored birth date. If the profile or its date is null, it
                    // preselects the date 18 years before today.
                    val dateOfBirth: LocalDate = fragment.viewModel.currentProfile?.dateOfBirth
                        ?: LocalDate.now().minusYears(18L)
                    val activity = fragment.activity
                    val themedContext = ThemeContextWrapper(activity, R.style.Theme_DatePickerTheme)
                    val dateSetListener = BirthDateSetListener(fragment)
                    val year = dateOfBirth.year
                    // LocalDate numbers months 1 to 12, but DatePickerDialog expects 0 to 11, so
                    // March (3) is passed as 2.
                    val month = dateOfBirth.monthValue - 1
                    val dayOfMonth = dateOfBirth.dayOfMonth
                    val dialog = DatePickerDialog(themedContext, dateSetListener, year, month, dayOfMonth)
                    // Selectable birth dates cover ages from 18 to 120 years
                    val datePicker = dialog.datePicker
                    fragment.viewModel
                    val minDate = LocalDate.now().minusYears(120L)
                    // The picker bounds are epoch milliseconds, so each LocalDate goes through
                    // DateUtils before it is assigned. Both bounds are recomputed from today on
                    // each click.
                    datePicker.minDate = DateUtils.toEpochMillis(minDate)
                    val maxDatePicker = dialog.datePicker
                    fragment.viewModel
                    val maxDate = LocalDate.now().minusYears(18L)
                    maxDatePicker.maxDate = DateUtils.toEpochMillis(maxDate)
                    dialog.show()
                    // A chosen date is handled by BirthDateSetListener, and a cancelled dialog by
                    // this listener. The cancel listener is attached after show().
                    dialog.setOnCancelListener(DateOfBirthCancelListener(fragment))
                } else if (id == R.id.address) {
                    val model = fragment.viewModel
                    val clicked = FirebaseAnalyticsEvent.EditProfileEvent.AddressClicked
                    val paramName = FirebaseAnalyticsKeys.SOURCE.paramName
                    val source = fragment.source
                    val map = mapOf(Pair(paramName, source))
                    model.trackEvent(FirebaseUserInteractionEvent(clicked, map))
                    fragment.openScreen(EditAddressFragment::class.java)
                } else if (id == R.id.ssn) {
                    val model = fragment.viewModel
                    val clicked = FirebaseAnalyticsEvent.EditProfileEvent.SsnClicked
                    val paramName = FirebaseAnalyticsKeys.SOURCE.paramName
                    val source = fragment.source
                    val map = mapOf(Pair(paramName, source))
                    model.trackEvent(FirebaseUserInteractionEvent(clicked, map))
                    fragment.openScreen(EditSsnFragment::class.java)
                }
            }
            // Kind 2 hands the activity, its bottom sheet and the clicked view to the activity's
            // static helper.
            2 -> { CaptureActivity.k(owner as CaptureActivity, target as BottomSheetDialog, view) }
            3 -> {
                val adapter = owner as UserIdListAdapter
                val holder = target as UserIdListAdapter.UserIdViewHolder
                // A position of -1 is RecyclerView.NO_POSITION, which is returned while the holder
                // is not bound to an item. The click is dropped in that case, and also when the
                // adapter has no listener.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (bindingAdapterPosition != -1 && adapter.itemClickListener != null) {
                    val item = adapter.itemAt(bindingAdapterPosition)
                    // A null item at a valid position is still reported, with an empty user id in
                    // place of one.
                    adapter.itemClickListener.onItemClick(view, bindingAdapterPosition, if (item != null) item.userId else "")
                }
            }
            4 -> {
                val adapter = owner as MenuOptionAdapter
                val holder = target as MenuOptionAdapter.OptionViewHolder
                // Uses the position in the whole adapter, not the binding adapter. The option's
                // own index is what the listener receives, and an option whose index is -1 ignores
                // clicks.
                val absoluteAdapterPosition = holder.absoluteAdapterPosition
                if (absoluteAdapterPosition == -1) return
                val option = adapter.options[absoluteAdapterPosition] as MenuOptionAdapter.Option
                val index = option.index
                if (index != -1) {
                    adapter.itemClickListener?.onItemClick(view, index, option)
                }
            }
            5 -> {
                val fragment = owner as ListScreenFragment
                val statusComponent = target as StatusComponent
                // Switches the status component to its loading mode first, then asks the fragment
                // to reload its data.
                statusComponent.showStatus(StatusFrame.Mode.LOADING)
                fragment.reloadData()
            }
            6 -> {
                val fragment = owner as OperatorListFragment
                val channel = target as GroupChannel?
                if (fragment.isAlive() && fragment.context != null && channel != null) {
                    val context = fragment.context
                    val channelUrl = channel.url
                    val themeResId = com.sendbird.uikit.SendbirdUIKit.defaultThemeMode.getResId()
                    // Passes the channel url and the current default theme resource to the
                    // operator registration activity as string-keyed extras.
                    val intent = Intent(context, RegisterOperatorActivity::class.java).putExtra("KEY_CHANNEL_URL", channelUrl)
                    intent.putExtra("KEY_THEME_RES_ID", themeResId)
                    fragment.startActivity(intent)
                }
            }
            // Kind 7 hands the forwarder, the wrapped listener and the clicked view to
            // ClickForwarder.forwardClick.
            7 -> { ClickForwarder.forwardClick(owner as ClickForwarder, target as View.OnClickListener, view) }
            8 -> {
                val holder = owner as UserRowHolder
                val user = target as User
                // Always reports position 0, and passes the row's root view rather than the
                // clicked view.
                holder.itemClickListener?.onItemClick(holder.binding.root, 0, user)
            }
            9 -> {
                (owner as DialogButton).function?.invoke()
                (target as LynkDialog).dismiss()
            }
            // Kind 10 passes the clicked place prediction to the map search adapter.
            10 -> { (owner as MapSearchAdapter).onPredictionLocationClicked(target as AutocompletePrediction) }
            else -> {
                val context = owner as UiModelContext
                // An action property with no action ignores the click. Otherwise the action
                // receives the coordinator of the activity's my-vehicle base fragment, or null
                // when there is no such fragment.
                val action = (target as ActionProperty<*>).action ?: return
                action.invoke(context.context.requireActivity().getMyVehicleBaseFragment()?.coordinator)
            }
        }
    }
}
