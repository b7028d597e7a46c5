/*
 * Routes each click to one of nine actions chosen by kind, casting target and extra to the types
 * that branch expects, so a mismatched pairing throws ClassCastException only when the view is
 * clicked. Any kind outside 0 to 7 falls to the booking branch. Several branches show a loading
 * status before asking a controller to reload. Others dismiss a dialog, forward an adapter item
 * click, toggle push notifications or submit an edited message.
 */
package mypages

import adapter.MessageAdapter
import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import channel.ChannelController
import channel.ChannelSettingsController
import channel.MessageEditController
import channel.ReadReceiptController
import channel.TypingController
import app.channel2.GroupChannel
import app.channel2.PushTriggerOption
import app.channel2.MultiTypeCallback
import com.sendbird.android.params.UserMessageUpdateParams
import com.sendbird.uikit.activities.viewholder.MessageViewHolder
import app.dispatch.CallbackDispatcher
import status.StatusComponent
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.module.carsharing.features.bookingdetail.BookingDetailFragment
import components.MessageInputComponent
import state.ScreenStatus
import app.model2.JsonBodies
import input.MessageInputView
import logging.Logger
import app.viewmodel.ChannelViewModel

/**
 * Click listener shared by several screens.
 *
 * [kind] selects the action; [target] and [extra] hold the values that action works on.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Dismisses the dialog first, then passes null to uploadProfilePicture; what null
            // means there is decided by the view model.
            0 -> {
                target as Dialog
                extra as EditProfileFragment

                EditProfileFragment.imagePermission
                target.dismiss()
                extra.viewModel.uploadProfilePicture(null)
            }
            1 -> {
                target as MessageAdapter
                extra as MessageViewHolder

                val pos = extra.bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, returned while the holder has no adapter
                // position, for example during removal, so no item is looked up at an invalid
                // index.
                if (pos != -1) {
                    target.itemClickListener?.onItemClick(view, pos, target.getItemAt(pos))
                }
            }
            2 -> {
                target as ChannelSettingsController
                extra as GroupChannel

                // OFF becomes ALL, and every other option, not only ALL, becomes OFF.
                target.setPushTriggerOption(
                    extra,
                    if (extra.pushTriggerOption == PushTriggerOption.OFF)
                        PushTriggerOption.ALL
                    else
                        PushTriggerOption.OFF,
                )
            }
            3 -> {
                target as TypingController
                extra as StatusComponent

                // LOADING is shown before reload starts; branches 4 and 6 follow the same order
                // with their own controllers.
                extra.show(ScreenStatus.Type.LOADING)
                target.reload()
            }
            4 -> {
                target as ReadReceiptController
                extra as StatusComponent

                extra.show(ScreenStatus.Type.LOADING)
                target.reload()
            }
            5 -> {
                target as MessageEditController
                extra as MessageInputComponent

                val text = extra.inputView?.inputEditText
                // Nothing is sent when the input view or its edit text is missing, or when
                // JsonBodies.isBlank returns true for the text.
                if (text != null && !JsonBodies.isBlank(text.text)) {
                    val params = UserMessageUpdateParams(text.text.toString())
                    val message = target.editTargetMessage
                    // With no message selected for editing there is nothing to update, so only a
                    // warning is logged.
                    if (message != null) {
                        com.sendbird.uikit.SendbirdUIKit.connectParams
                        val viewModel = target.viewModel as ChannelViewModel
                        val dispatcher = CallbackDispatcher(target, 29)
                        val channel = viewModel.channel
                        // If the view model has no channel, the update is skipped without any log.
                        if (channel != null) {
                            val callback = MultiTypeCallback(1, viewModel, dispatcher)
                            channel.updateUserMessage(message.messageId, params, callback)
                        }
                    } else {
                        Logger.warn("Target message for update is missing")
                    }
                }
                // The input always returns to its default mode, even when nothing was sent
                extra.requestInputMode(MessageInputView.Mode.DEFAULT)
            }
            6 -> {
                target as ChannelController
                extra as StatusComponent

                extra.show(ScreenStatus.Type.LOADING)
                target.reload()
            }
            7 -> {
                target as AlertDialog
                val clickListener = extra as android.view.View.OnClickListener?

                target.dismiss()
                // The dialog is dismissed before the optional listener runs, and that listener
                // receives the same clicked view.
                clickListener?.onClick(view)
            }
            else -> {
                // Every kind not matched above, including negative values and values above 7,
                // lands here.
                target as Booking
                extra as BookingDetailFragment

                BookingDetailFragment.onEndOrCancelClick(target, extra, view)
            }
        }
    }
}
