/*
 * Turns one View click into one of ten actions chosen by the integer type given at construction.
 * The actions are navigation, a camera picker or permission flow, a list reload, sending a chat
 * message, opening a link preview, forwarding a dialog click, or handing off to static handlers on
 * other screens. The listener keeps no mutable state. Each branch reads caller and parameter only
 * at click time and casts them to the types it needs, so a listener built with the wrong pair for
 * its type fails with ClassCastException when clicked, not when created.
 */
package app.listeners

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import components.MessageInputComponent
import components.StatusComponent
import chatfragments.OpenChannelFragment
import screens.ListScreenFragment
import logging.Logger as ChatLogger
import chatmodules.MessageChannelModule
import utils.IntentUtils
import chatviewmodels.OpenChannelViewModel
import chatviewmodels.PendingMessageRepository
import chatviewmodels.SendMessageHandler
import input.MessageInputView
import status.StatusFrame
import com.jallaza.geely_normelio.reloaded.presentation.view.membership.MembershipDetailsFragment
import com.normelio.prod.normelio_app_android.R
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.uikit.internal.ui.messages.OpenChannelUserMessageView
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.module.carsharing.features.bookingdetail.BookingDetailFragment
import eu.normelio.module.journeycamera.gallery.MediaFile
import eu.normelio.module.journeycamera.preview.ItemViewerFragment
import eu.normelio.module.lynkcotheme.dialog.LynkVerticalDialog
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverInfo
import eu.normelio.module.myvehicle.utils.DelegatedDriverInfoHolder
import app.ui.imagepicker.ImagePickerLauncher
import app.media.MediaSource
import log.Logger2
import message.BaseMessage2
import app.profile.Membership
import mypages.EditProfileFragment
import mypages.ProfileImageResultHandler
import app.model2.JsonBodies

/**
 * Click listener shared by several screens; [type] selects the action run with [caller] and [parameter].
 */
@Suppress("KotlinConstantConditions")
class ActionClickListener(

    val type: Int,
    val caller: Any?,
    val parameter: Any?

) : View.OnClickListener {

    override fun onClick(view: View) {
        // Types 0 to 8 have their own branches, and every other value, negative ones included,
        // reaches the delegated-driver removal in the else branch.
        when(type) {
            0 -> {
                val membership = caller as Membership
                val fragment = parameter as MembershipDetailsFragment
                Logger2.debug("Go to end membership with membership = $membership")
                // The same membership that was just logged is handed to the navigation directions
                // as the argument for the destination.
                fragment.findNavController().navigate(MembershipDetailsToEndDirections(membership))
            }
            1 -> {
                val dialog = caller as Dialog
                val fragment = parameter as EditProfileFragment
                // The chooser dialog is dismissed before any branch runs, so it closes whether the
                // picker opens, settings are suggested or permission is requested.
                dialog.dismiss()
                // A result of 0 is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") == 0) {
                    // The picker is set to camera only, a square 1:1 crop, at most 1 MiB (1024 *
                    // 1024 bytes) and 1080 by 1080 pixels, and every option is set before
                    // chooseProvider launches it with ProfileImageResultHandler for this fragment.
                    val picker = ImagePickerLauncher(fragment)
                    picker.imageProvider = MediaSource.CAMERA
                    picker.cropX = 1.0f
                    picker.cropY = 1.0f
                    picker.cropEnabled = true
                    picker.maxFileSize = 1024 * 1024L
                    picker.maxWidth = 1080
                    picker.maxHeight = 1080
                    picker.chooseProvider(ProfileImageResultHandler(fragment))
                } else if (!fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA") &&
                    fragment.viewModel.accountUseCase.isCameraPermissionRequested()
                ) {
                    // Reached only when no rationale would be shown and the permission was already
                    // requested once. The user is pointed towards settings instead of being
                    // prompted again.
                    Logger2.debug("Camera permission permanently denied")
                    val model = fragment.viewModel
                    val showSettings: Boolean? = false
                    if (showSettings == false) {
                        // This branch only raises openSettingsEvent on the view model and launches
                        // no permission request.
                        model.openSettingsEvent.value = true
                    }
                } else {
                    // The requested flag is stored before the system prompt opens. On the very
                    // first click the rationale check is also false, but the flag is still unset,
                    // so the request goes out. After a permanent denial both conditions hold on
                    // the next click, and the settings branch above is taken instead.
                    fragment.viewModel.accountUseCase.setCameraPermissionRequested()
                    val permissions = arrayOf("android.permission.CAMERA")
                    fragment.cameraPermissionLauncher.launch(permissions)
                }
            }
            2 -> {
                val fragment = caller as ListScreenFragment
                val statusComponent = parameter as StatusComponent
                // The loading state is shown before reloadData, so the status frame covers the
                // list while data is fetched again.
                statusComponent.showStatus(StatusFrame.Mode.LOADING)
                fragment.reloadData()
            }
            3 -> {
                val fragment = caller as OpenChannelFragment
                val inputComponent = parameter as MessageInputComponent
                val inputView = inputComponent.inputView
                val editText: EditText? = inputView?.inputEditText
                // A null input or text that JsonBodies.isBlankText rejects ends the click with
                // nothing sent and the input mode left unchanged.
                if (editText != null && !JsonBodies.isBlankText(editText.text)) {
                    val params = UserMessageCreateParams(editText.text.toString())
                    val viewModel = fragment.viewModel as OpenChannelViewModel
                    ChatLogger.info("++ request send message : %s", params)
                    val channel = viewModel.channel
                    if (channel != null) {
                        val messageFilter = viewModel.messageFilter
                        if (messageFilter != null) {
                            val channelUrl = channel.url
                            // sendUserMessage returns the pending message at once, and
                            // SendMessageHandler receives the later outcome for this view model
                            // and channel url.
                            val pendingMessage = channel.sendUserMessage(params, SendMessageHandler(viewModel, channelUrl))
                            // Only a message the filter accepts is added to the pending repository
                            // under its channel url and shown through refreshMessages. A rejected
                            // one triggers the filtered-message error toast instead.
                            if (messageFilter.accepts(pendingMessage)) {
                                PendingMessageRepository.Holder.INSTANCE.add(pendingMessage, channelUrl)
                                viewModel.refreshMessages()
                            } else {
                                val useOverlay = (fragment.module as MessageChannelModule).moduleParams.useOverlayMode
                                fragment.toastError(R.string.sb_text_error_message_filtered)
                            }
                        }
                    }
                    (fragment.module as MessageChannelModule).inputComponent.requestInputMode(MessageInputView.Mode.DEFAULT)
                }
            }
            4 -> {
                val message = caller as BaseMessage2
                val messageView = parameter as OpenChannelUserMessageView
                // A message without a link preview, or a preview with no url, makes the click do
                // nothing.
                val preview = message.linkPreview
                if (preview != null) {
                    val url = preview.url
                    if (url != null) {
                        val intent = IntentUtils.createViewIntent(url)
                        try {
                            messageView.context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            ChatLogger.error(e)
                        }
                    }
                }
            }
            5 -> {
                val dialog = caller as AlertDialog
                val listener = parameter as View.OnClickListener?
                dialog.dismiss()
                listener?.onClick(view)
            }
            6 -> {
                // Branches 6 and 7 only forward caller, parameter and the clicked view to static
                // handlers on the owning screens.
                BookingDetailFragment.onBookingActionClick(
                    caller as Booking,
                    parameter as BookingDetailFragment,
                    view
                )
            }
            7 -> {
                ItemViewerFragment.createPlayerUI(
                    caller as ItemViewerFragment,
                    parameter as MediaFile,
                    view
                )
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                (caller as () -> Unit).invoke()
                (parameter as LynkVerticalDialog).dismiss()
            }
            else -> {
                // The userId and firstName from the parameter are passed to the holder's removal
                // dialog.
                val info = parameter as DelegatedDriverInfo
                (caller as DelegatedDriverInfoHolder).dialogRemoveDriver(info.userId, info.firstName)
            }
        }
    }

}
