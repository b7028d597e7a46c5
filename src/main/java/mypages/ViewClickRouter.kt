/*
 * Routes clicks for many unrelated screens through one View.OnClickListener: target is held as
 * Any, and action is an integer code that picks a branch. Each branch casts target to the type it
 * expects, then forwards the click to that object, to one of its listeners or to a static helper
 * on its class. A code that does not match the target's type only fails at click time, with
 * ClassCastException. Codes 0 to 28 have their own branches; any other value, negative ones
 * included, is taken as the car-sharing start button.
 */
package mypages

import android.view.View
import callbacks.ClickCallback
import chat.ChannelView
import chat.DialogButtonListener
import chat.ModuleHostFragment
import chat.OpenChannelSettingsFragment
import chat.SettingsItemHandler
import com.jallaza.geely_normelio.reloaded.presentation.view.sharing.SharingSettingsActivity
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.InfoFragment
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.loading.LivenessChallengesLoadingErrorView
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentDetails.PoaDocumentDetailsFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionFragment
import com.sendbird.uikit.consts.MessageClickType
import com.sendbird.uikit.internal.ui.messages.MyUserMessageView
import components.ChannelSettingsMenuComponent
import components.MessageInputComponent
import components.ModerationListComponent
import components.ModerationMenuComponent
import components.ProfileComponent
import dialogs.DialogListItem
import downloads.FileDownloadManager
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.carsharing.core.ui.activities.development.CarSharingActivity
import eu.normelio.module.carsharing.features.splash.MainSplashActivity
import eu.normelio.module.carsharing.R as CarSharingR
import fragments.BannedUserListFragment
import fragments.ChannelSettingsFragment
import fragments.FileViewerFragment
import fragments.MemberListFragment
import navigation.ActivityNavigator
import navigation.TransitionAnimation
import handlers.DialogItemHandler
import holders.BroadcastViewHolder
import holders.FileDownloadView
import input.MessageInputView
import java.io.File
import screens.OperatorListFragment
import adapter.ListAdapter
import app.injection.base.BackStackFragment
import app.injection.base.SharingSetupBorrowerFragment
import uiutils.DialogHelper as DialogUtils
import utils.OGVersionUtils
import views.ScreenModule
import widgets.MentionSearchView
import widgets.OptionMenuItemView

class ViewClickRouter(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> run {
                // Codes 0 and 1 both just navigate back, on an EditAddressFragment and a
                // PersonalDetailsFragment respectively; PersonalDetailsStateObserver uses code 1.
                val obj = target as EditAddressFragment
                obj.onBackPressed()
            }
            1 -> run {
                val obj2 = target as PersonalDetailsFragment
                obj2.onBackPressed()
            }
            2 -> run {
                val obj3 = target as SharingSetupBorrowerFragment
                // The borrower setup's market becomes the third newInstance argument, together
                // with BORROWER mode, the fromBorrowerSetup flag and the BORROWER_SETUP analytics
                // source.
                val gUID = obj3.viewModel.market
                val source = FirebaseAnalyticsValues.BORROWER_SETUP.paramValue
                val fromBorrowerSetup = true
                val crypt2 = EditProfileFragment.Factory.newInstance(fromBorrowerSetup, EditProfileFragment.Factory.Mode.BORROWER, gUID, source)
                val requireActivity = obj3.requireActivity()
                // The new edit-profile screen goes into fragment_container_view of the current
                // activity with a right-to-left enter animation.
                ActivityNavigator.replaceFragment(requireActivity, crypt2, R.id.fragment_container_view, TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT)
            }
            3 -> run {
                val obj4 = target as BackStackFragment
                // Finishes the whole host activity rather than popping one fragment.
                obj4.requireActivity().finish()
            }
            4 -> run {
                val obj5 = target as SharingSettingsActivity
                obj5.onBackPressed()
            }
            5 -> run {
                // Codes 5 to 8 hand the target and the clicked view to a static helper on the
                // target's own class.
                val obj6 = target as InfoFragment
                InfoFragment.onButtonClicked(obj6, view)
            }
            6 -> run {
                val obj7 = target as LivenessChallengesLoadingErrorView
                LivenessChallengesLoadingErrorView.onRetryClicked(obj7, view)
            }
            7 -> run {
                val obj8 = target as PoaDocumentDetailsFragment
                PoaDocumentDetailsFragment.onButtonClicked(obj8, view)
            }
            8 -> run {
                val obj9 = target as PoaDocumentSubmissionFragment
                PoaDocumentSubmissionFragment.h(obj9, view)
            }
            9 -> run {
                val obj10 = target as ListAdapter.ListItemHolder
                val bindingAdapterPosition = obj10.bindingAdapterPosition
                val noPosition = -1
                if (bindingAdapterPosition != noPosition) {
                    // a click on a bound item triggers no further action
                }
            }
            10 -> run {
                val obj11 = target as ChannelView
                obj11.onActionClicked()
            }
            11 -> run {
                val obj12 = target as ChannelSettingsFragment
                // The list offers changing the channel name or image; it is shown only while the
                // fragment is attached, since requireContext throws otherwise.
                val arr = arrayOf(DialogListItem(R.string.sb_text_channel_settings_change_channel_name), DialogListItem(R.string.sb_text_channel_settings_change_channel_image))
                if (obj12.context != null) {
                    // A DialogItemHandler built with code 26 handles the selections.
                    val q1 = DialogItemHandler(obj12, 26)
                    DialogUtils.showListDialog(obj12.requireContext(), arr, q1, false)
                }
            }
            12 -> run {
                val obj13 = target as MemberListFragment
                // Codes 12, 13 and 15 simply close their list screens.
                obj13.close()
            }
            13 -> run {
                val obj14 = target as OperatorListFragment
                obj14.close()
            }
            14 -> run {
                val obj15 = target as MessageInputComponent
                obj15.requestInputMode(MessageInputView.Mode.DEFAULT)
            }
            15 -> run {
                val obj16 = target as BannedUserListFragment
                obj16.close()
            }
            16 -> run {
                val obj17 = target as OpenChannelSettingsFragment
                // Same two choices as code 11, but the choice goes to a SettingsItemHandler with
                // code 1.
                val arr2 = arrayOf(DialogListItem(R.string.sb_text_channel_settings_change_channel_name), DialogListItem(R.string.sb_text_channel_settings_change_channel_image))
                if (obj17.context != null) {
                    val s2 = SettingsItemHandler(obj17, 1)
                    val z2 = false
                    DialogUtils.showListDialog(obj17.requireContext(), arr2, s2, z2)
                }
            }
            17 -> run {
                val obj18 = target as FileViewerFragment
                // The delete confirmation appears only for deletable files while the fragment is
                // attached; confirm goes to ClickCallback code 18, cancel to DialogButtonListener
                // code 2.
                if (obj18.isDeletable && obj18.context != null) {
                    DialogUtils.showConfirmDialog(obj18.requireContext(), obj18.getString(R.string.sb_text_dialog_delete_file_message), "", obj18.getString(R.string.sb_text_button_delete), ClickCallback(obj18, 18), obj18.getString(R.string.sb_text_button_cancel), DialogButtonListener(2), false)
                }
            }
            18 -> run {
                val obj19 = target as ModuleHostFragment
                // module must be a ScreenModule or this cast throws; the click then refreshes its
                // payment view model.
                val screenModule = obj19.module as ScreenModule
                val paymentViewModel = screenModule.paymentViewModel
                paymentViewModel.refresh()
            }
            19 -> run {
                val obj20 = target as OptionMenuItemView
                val optionMenuItemClickListener = obj20.optionMenuItemClickListener
                // For codes 19, 20, 22, 24, 26 and 27 the listener is nullable, and an unset
                // listener makes the click do nothing.
                optionMenuItemClickListener?.onClick(view)
            }
            20 -> run {
                val obj21 = target as MentionSearchView
                val binding = obj21.binding
                val etInput = binding.etInputText
                val text = etInput.text
                val mentionSearchResultListener = obj21.mentionSearchResultListener
                // The input field's current text is converted to a String and sent as the search
                // query.
                mentionSearchResultListener?.onSearchRequested(text.toString())
            }
            21 -> run {
                val obj22 = target as MyUserMessageView
                val root = obj22.binding.a
                // Replays the click on another view through performClick, so that view's own click
                // handling runs.
                root.performClick()
            }
            22 -> run {
                val obj23 = target as BroadcastViewHolder
                val myBroadcastMessageViewHolderDelegate = obj23.myBroadcastMessageViewHolderDelegate
                val broadcast = MessageClickType.Broadcast
                // The item's tag, the value 2 and the Broadcast click type are passed to the
                // delegate.
                myBroadcastMessageViewHolderDelegate?.onIdentifiableItemClick(obj23.item.tag, 2, broadcast)
            }
            23 -> run {
                val obj24 = target as FileDownloadView
                val context = obj24.context
                // The file path is both the key that selects the download task and the destination
                // File.
                val key = obj24.fileInfo.path
                val file = File(obj24.fileInfo.path)
                val size = obj24.fileInfo.size
                val onUpdateListener = obj24.onUpdateListener
                val onProgressUpdateListener = obj24.onProgressUpdateListener
                // the download manager is used under its class lock
                synchronized(FileDownloadManager::class.java) {
                    // Holding the class monitor keeps getTask and start together against any other
                    // code synchronized on FileDownloadManager::class.java.
                    FileDownloadManager.getTask(key).start(context, file, size, onUpdateListener, onProgressUpdateListener)
                }
            }
            24 -> run {
                val obj25 = target as ChannelSettingsMenuComponent
                val operatorClickListener = obj25.operatorClickListener
                operatorClickListener?.onClick(view)
            }
            25 -> run {
                val obj26 = target as ModerationMenuComponent
                // Opens the MODERATIONS entry of the moderation menu.
                obj26.onMenuItemClicked(view, ModerationMenuComponent.Menu.MODERATIONS)
            }
            26 -> run {
                val obj27 = target as ModerationListComponent
                val o2 = ModerationListComponent.Menu.OPERATORS
                val bannedUserClickListener = obj27.bannedUserClickListener
                // The OPERATORS menu value is sent to the listener stored as
                // bannedUserClickListener, with null as the third argument.
                bannedUserClickListener?.onMenuItemClick(view, o2, null)
            }
            27 -> run {
                val obj28 = target as ProfileComponent
                val clickListener = obj28.clickListener
                clickListener?.onClick(view)
            }
            28 -> run {
                val obj29 = target as MessageInputView
                val inputField = obj29.binding.etInputText
                // Shows the soft keyboard for the message input field.
                OGVersionUtils.showKeyboard(inputField)
            }
            else -> run {
                val obj30 = target as CarSharingActivity
                // The flag given to newIntent is true only when the clicked view's id is
                // goToShareBtn; a click on any other view passes false.
                obj30.startActivity(MainSplashActivity.newIntent(obj30, view.id == CarSharingR.id.goToShareBtn))
            }
        }
    }
}
