/*
 * Routes a View click to one of thirty actions picked by the integer type given at construction,
 * with caller cast to the screen, view, adapter holder or binding that branch needs. Most branches
 * finish an activity, pop a back stack, dismiss a dialog or forward to a static handler. A few do
 * their work here: confirming a borrower setup through a view model coroutine, dispatching an
 * adapter item click, building and sending an open channel creation request, offering attachment
 * sources, and sending a recorded voice message. No state is kept between clicks.
 */
package app.listeners

import adapters.SelectableAdapter
import android.view.View
import androidx.lifecycle.viewModelScope
import app.channelquery.OpenChannelCreateParams
import chatcomponents.ClickWrapperA
import chatcomponents.InputHeaderComponent
import chatfragments.ChannelCreateCallback
import chatfragments.ChannelListFragment
import chatfragments.ChannelMembersFragment
import chatfragments.ChannelOperatorsFragment
import chatfragments.ChannelSettingsFragment
import chatfragments.MessageSearchFragment
import chatfragments.OpenChannelFragment
import chat.init.ConnectionHelper
import logging.Logger as ChatLogger
import dialogs.DialogListItem
import chatmodel.VoiceMessageInfo
import chatmodules.CreateOpenChannelModule
import chatmodules.MessageChannelModule
import chatsdk.CreateChannelRequestCallback
import app.channel.member.User
import uiutils.DialogHelper as DialogUtils
import chatutils.KeyboardUtils
import chatviewmodels.CreateOpenChannelViewModel
import chatviewmodels.OpenChannelCreateHandler
import chatviews.ClickableHeaderView
import com.jallaza.geely_normelio.reloaded.presentation.view.membership.MembershipCancelledMembershipFragment
import com.jallaza.geely_normelio.reloaded.presentation.view.membership.MembershipListFragment
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.databinding.IxsafenFragmentNfcScanBinding
import com.ixsafen.android.sdk.capture.ui.camera.ConfirmationStepButtons
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureResultFragment
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.nfc.NfcSelectFragment
import com.ixsafen.android.sdk.capture.ui.nfc.scan.NfcScanFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionFragment
import app.mypages.coroutines.DataState
import util.executor.AnchorPoint as Either
import eu.normelio.module.carsharing.core.ui.activities.SharingInformationActivity
import eu.normelio.module.carsharing.core.ui.activities.development.StubActivity
import eu.normelio.module.carsharing.core.ui.views.timespinner.MonthHeaderContainer
import eu.normelio.module.carsharing.features.borrow.BorrowFragment
import kotlinx.coroutines.launch
import mypages.EditSsnFragment
import chat.openchannel.OpenChannelCreateJsonParams
import chat.openchannel.OpenChannelCreateMultipartParams
import app.injection.base.BorrowerSharingSetupConfirmationFragment
import app.injection.base.EarningsAccountFragment
import app.injection.base.IxsafenPendingFragment
import app.injection.base.IxsafenResultsFragment
import app.model2.JsonBodies
import update.dialog.SoftUpdateDialog
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper.AttachDialogItemClickListener
import voice.AudioFileHelper
import voiceui.VoiceMessageRecorderView
import java.io.File

/**
 * Click listener shared by several screens; [type] selects the action run on [caller].
 */
class MultiActionClickListener(

    val caller: Any?,
    val type: Int

) : View.OnClickListener {

    override fun onClick(view: View) {
        // Types 0 to 28 have their own branches, and any other value is handled as a
        // BorrowFragment click in the else branch.
        when(type) {
            0 -> {
                val fragment = caller as MembershipCancelledMembershipFragment
                fragment.activity?.finish()
                // This is called right after finish, so the given enter and exit animations
                // replace the default transition of the closing activity.
                fragment.activity?.overridePendingTransition(R.anim.animation_enter, R.anim.animation_exit)
            }
            1 -> {
                (caller as MembershipListFragment).requireActivity().finish()
            }
            2 -> {
                (caller as EditSsnFragment).onBackPressed()
            }
            3 -> {
                val fragment = caller as BorrowerSharingSetupConfirmationFragment
                val model = fragment.viewModel
                // The in-progress flag is set on a copy, which is stored back on the view model
                // and posted as Success before the call starts, so observers see the busy state
                // first.
                val viewState = model.borrowerSharingSetupConfirmationViewState.copy(isProceedCallInProgress = true)
                model.borrowerSharingSetupConfirmationViewState = viewState
                model.productResult.value = DataState.Success(viewState)
                // The confirmation runs on the io dispatcher inside viewModelScope, so it is
                // cancelled if the view model is cleared.
                model.viewModelScope.launch(model.dispatchers.io) {
                    model.confirmBorrowerSharingSetup()
                }
            }
            4 -> {
                (caller as IxsafenResultsFragment).requireActivity().finish()
            }
            5 -> {
                (caller as EarningsAccountFragment).parentFragmentManager.popBackStackImmediate()
            }
            6 -> {
                val fragment = caller as IxsafenPendingFragment
                // -1 is Activity.RESULT_OK, set before finish so the launching screen receives it.
                fragment.requireActivity().setResult(-1)
                fragment.requireActivity().finish()
            }
            7 -> {
                (caller as SoftUpdateDialog).dismiss()
            }
            8 -> {
                // Branches 8 to 14 only forward caller and the clicked view to static handlers,
                // and branch 13 passes a view binding rather than a fragment.
                ConfirmationStepButtons.c(caller as ConfirmationStepButtons, view)
            }
            9 -> {
                CaptureFragment.onCaptureButtonClicked(caller as CaptureFragment, view)
            }
            10 -> {
                CaptureResultFragment.f(caller as CaptureResultFragment, view)
            }
            11 -> {
                DocumentSelectionFragment.g(caller as DocumentSelectionFragment, view)
            }
            12 -> {
                NfcSelectFragment.onButtonClicked(caller as NfcSelectFragment, view)
            }
            13 -> {
                NfcScanFragment.h(caller as IxsafenFragmentNfcScanBinding, view)
            }
            14 -> {
                PoaDocumentSubmissionFragment.onButtonClicked(caller as PoaDocumentSubmissionFragment, view)
            }
            15 -> {
                val holder = caller as SelectableAdapter.SelectableItemHolder
                val position = holder.bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, reported while the holder has no adapter
                // position, for example during removal, so such clicks are ignored.
                if (position != -1) {
                    val adapter = holder.ownerAdapter
                    val listener = adapter.itemClickListener
                    // The listener is optional and receives the view, the position and the
                    // adapter's item at that position.
                    listener?.onItemClick(view, position, adapter.getItem(position))
                }
            }
            16 -> {
                (caller as ChannelListFragment).handleBackClick()
            }
            17 -> {
                val fragment = caller as ChannelSettingsFragment
                // Name, cover and operators are collected into params first, and the request below
                // is built from them only if no creation is already running.
                val params = OpenChannelCreateParams()
                val nameInput = (fragment.module as CreateOpenChannelModule).headerComponent.channelNameInput
                if (nameInput != null) {
                    val text = nameInput.text
                    if (JsonBodies.hasText(text)) {
                        // The name is set only when the field has text, with leading and trailing
                        // characters up to the space character removed, so "  Lobby \n" becomes
                        // "Lobby".
                        params.name = text.toString().trim { it <= ' ' }
                    }
                }
                val coverImageFile = fragment.coverImageFile
                if (coverImageFile != null) {
                    // A chosen cover file is wrapped as ErrorResult, which the code below reads
                    // through right as the File.
                    params.coverSource = Either.ErrorResult(coverImageFile)
                }
                // The signed-in user, when there is one, becomes the only operator. No current
                // user leaves operators null, and a user with an empty userId is filtered out,
                // leaving an empty list.
                val operators: List<User>? = ConnectionHelper.getCurrentUser()?.let { listOf(it) }
                params.operators = operators?.let { users ->
                    Either.ErrorResult(users.filter { it.userId.length > 0 })
                }
                ChatLogger.debug(">> CreateOpenChannelFragment::createOpenChannel()")
                ChatLogger.debug("++ createOpenChannel params : $params")
                val viewModel = fragment.viewModel as CreateOpenChannelViewModel
                val callback = ChannelCreateCallback(fragment, 0)
                val isCreatingChannel = viewModel.isCreatingChannel
                ChatLogger.debug("++ createOpenChannel isCreatingChannel : " + isCreatingChannel.get())
                // compareAndSet lets only the click that flips the flag from false to true send a
                // request, and a click while it is already true sends nothing here.
                if (isCreatingChannel.compareAndSet(false, true)) {
                    val handler = OpenChannelCreateHandler(viewModel, callback)
                    val chatContext = ConnectionHelper.getChatContext(true)
                    val coverUrl = params.coverSource?.left
                    val coverFile = params.coverSource?.right
                    val name = params.name
                    val operatorIds = params.operators?.left
                    val operatorUsers = params.operators?.right
                    // Picks either the cover file or the cover url
                    val coverPair = Pair(
                        params.coverSource?.right ?: coverFile,
                        params.coverSource?.left ?: coverUrl
                    )
                    val selectedFile = coverPair.first as File?
                    val selectedUrl = coverPair.second as String?
                    var cover: Either<String, File>? = if (selectedFile == null) null else Either.ErrorResult(selectedFile)
                    // When both a file and a url are present, the url wins because it replaces the
                    // file-based cover. With only a file, the cover stays ErrorResult.
                    if (selectedUrl != null) {
                        cover = Either.MessageIdAnchor(selectedUrl)
                    }
                    // Picks either the operator users or the operator ids
                    val operatorsPair = Pair(
                        params.operators?.right ?: operatorUsers,
                        params.operators?.left ?: operatorIds
                    )
                    val selectedUsers = operatorsPair.first as List<*>?
                    val selectedIds = operatorsPair.second as List<*>?
                    var operatorSource: Either<List<String>, List<User>>? = null
                    // distinct removes equal entries and users with an empty userId are dropped,
                    // so [alice, alice, a user with id ""] becomes [alice].
                    if (selectedUsers != null) {
                        val users = ArrayList<User>()
                        for (item in selectedUsers.distinct()) {
                            if ((item as User).userId.length > 0) {
                                users.add(item)
                            }
                        }
                        operatorSource = Either.ErrorResult(users)
                    }
                    // A non-null id list is cleaned the same way and, being checked second,
                    // replaces any user list as the operator source.
                    if (selectedIds != null) {
                        val ids = ArrayList<String>()
                        for (item in selectedIds.distinct()) {
                            if ((item as String).length > 0) {
                                ids.add(item)
                            }
                        }
                        operatorSource = Either.MessageIdAnchor(ids)
                    }
                    // A cover file forces a multipart request. A url cover or no cover at all goes
                    // as JSON, with cover?.left giving the url or null. Operator users go as their ids.
                    val request = if (cover is Either.ErrorResult) {
                        OpenChannelCreateMultipartParams(
                            name, null, cover.value, null, null,
                            operatorSource?.left ?: operatorSource?.right?.map { it.userId }, null
                        )
                    } else {
                        OpenChannelCreateJsonParams(
                            name, null, cover?.left, null, null,
                            operatorSource?.left ?: operatorSource?.right?.map { it.userId }, null
                        )
                    }
                    val channelManager = chatContext.localCache
                    // The request goes through the request queue of the chat context's local
                    // cache, and CreateChannelRequestCallback passes the result to the handler
                    // built with the view model and ChannelCreateCallback.
                    channelManager.requestQueue.sendRequestAsync(request, null, CreateChannelRequestCallback(channelManager, handler))
                }
            }
            18 -> {
                (caller as ChannelMembersFragment).handleBackClick()
            }
            19 -> {
                (caller as MessageSearchFragment).handleBackClick()
            }
            20 -> {
                val fragment = caller as OpenChannelFragment
                // A fragment without a context ignores the click.
                if (fragment.context != null) {
                    val items = ArrayList<DialogListItem>()
                    if (fragment.channelConfig.input.camera.isPhotoEnabled()) {
                        items.add(DialogListItem(R.string.sb_text_channel_input_camera, R.drawable.icon_camera))
                    }
                    if (fragment.channelConfig.input.camera.isVideoEnabled()) {
                        items.add(DialogListItem(R.string.sb_text_channel_input_take_video, R.drawable.icon_camera))
                    }
                    if (fragment.channelConfig.input.gallery.isPhotoEnabled() || fragment.channelConfig.input.gallery.isVideoEnabled()) {
                        items.add(DialogListItem(R.string.sb_text_channel_input_gallery, R.drawable.icon_photo))
                    }
                    val input = fragment.channelConfig.input
                    // A null enableDocument falls back to enableDocumentDefault.
                    if (input.enableDocument ?: input.enableDocumentDefault) {
                        items.add(DialogListItem(R.string.sb_text_channel_input_document, R.drawable.icon_document))
                    }
                    // With photo camera on and video camera, gallery and document off, the list
                    // has one item and the dialog still opens. With all four off the list is empty
                    // and the click does nothing.
                    if (items.isNotEmpty()) {
                        if (fragment.view != null) {
                            // The keyboard is hidden before the dialog opens, but only when the
                            // fragment has a view.
                            KeyboardUtils.hideKeyboard(fragment.view)
                        }
                        DialogUtils.showListDialog(
                            fragment.requireContext(),
                            items.toTypedArray(),
                            AttachDialogItemClickListener(fragment, 7),
                            (fragment.module as MessageChannelModule).moduleParams.useOverlayMode
                        )
                    }
                }
            }
            21 -> {
                (caller as ChannelOperatorsFragment).handleBackClick()
            }
            22 -> {
                (caller as ClickableHeaderView).handleClick(view as View)
            }
            23 -> {
                val recorderView = caller as VoiceMessageRecorderView
                ChatLogger.info("Send button is clicked")
                // The UI leaves recording mode first. The file is then finalized and the recorder
                // stopped, so duration is read only after stop.
                recorderView.stopRecordingUi()
                val recorder = recorderView.recorder
                AudioFileHelper.finalizeFile(recorder.recordFilePath)
                recorder.stop()
                val duration = recorder.duration
                ChatLogger.info("VoiceMessageRecorderView: mimeType : audio/m4a;sbu_type=voice, duration : $duration")
                val listener = recorderView.onSendClickListener
                // With a null send listener the recording is still stopped and finalized, but
                // nothing is sent. Otherwise the listener gets position 0 and a VoiceMessageInfo
                // with the duration and file path.
                listener?.onItemClick(view, 0, VoiceMessageInfo(duration, recorder.recordFilePath))
            }
            24 -> {
                (caller as ClickWrapperA).onClickListener?.onClick(view)
            }
            25 -> {
                val header = caller as InputHeaderComponent
                val listener = header.onClearButtonClickListener
                // A clear listener set on the header replaces the default of emptying the input
                // text.
                if (listener != null) {
                    listener.onClick(view)
                } else {
                    header.inputView?.setText("")
                }
            }
            26 -> {
                // Branches 26 to 28 forward to handlers on the caller's own screen or container.
                SharingInformationActivity.onFaqClick(caller as SharingInformationActivity, view)
            }
            27 -> {
                StubActivity.confirmAndFinish(caller as StubActivity, view)
            }
            28 -> {
                (caller as MonthHeaderContainer).onNextClicked()
            }
            else -> {
                // Every type outside 0 to 28 lands here, so a wrong type surfaces as a
                // ClassCastException on the BorrowFragment cast.
                BorrowFragment.onBorrowViewClick(caller as BorrowFragment, view)
            }
        }
    }

}
