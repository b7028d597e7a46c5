/*
 * Routes clicks from many screens through one View.OnClickListener, choosing a behaviour by the
 * integer kind and casting target and payload to the types that branch expects. Each instance gets
 * a fixed kind when it is built, so the creator picks the branch, and a target or payload of the
 * wrong type throws ClassCastException only when the view is clicked. The branches navigate from
 * membership rows, open a photo-picker dialog, confirm an SSN edit, forward list item clicks,
 * submit message edits, reload screens, handle dialog buttons and open links. The only state kept
 * between clicks is the SSN observer, so repeated confirm clicks on one instance replace that
 * observer rather than add more.
 */
package app.listeners

import adapters.ItemListAdapter
import adapters.OsInfo
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualButtonBaseBinding
import app.databinding.PhotoPickerBaseBinding
import app.dispatch.CallbackDispatcher
import app.model2.JsonBodies
import app.profile.Membership
import app.profile.PersonalInfo
import app.profile.SsnDetails
import eu.normelio.module.evreza.extensions.hideKeyboard
import com.jallaza.geely_normelio.reloaded.presentation.view.membership.MembershipCancelledMembershipFragment
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.databinding.IxsafenVideoViewBinding
import com.ixsafen.android.sdk.capture.ui.camera.liveness.video_view.VideoPlayerView
import com.sendbird.android.params.UserMessageUpdateParams
import com.sendbird.uikit.widgets.MentionEditText
import components.MessageInputComponent
import components.StatusComponent
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.LynkSectionDialog
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.getMyVehicleBaseFragment
import eu.normelio.module.myvehicle.model.property.EnumProperty
import fragments.MessageInputController
import fragments.MessageUpdateController
import logging.Logger
import message.LinkInfo
import mypages.ClickDispatcher
import mypages.EditProfileFragment
import mypages.EditSsnFragment
import mypages.SsnEditStateHandler
import utils.IntentUtils
import app.viewmodel.ChannelViewModel
import views.LinkView
import input.MessageInputView
import screens.ListScreenFragment
import status.StatusFrame

/** Click listener that dispatches on [kind] to one of several handlers for [target] and [payload]. */
class ClickDispatcher2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {
    /**
     * Holds the observer registered by the most recent confirm click in branch 3, kept untyped and
     * cast back when it has to be removed.
     */
    private var ssnObserver: Observer<*>? = null

    override fun onClick(v: View) {
        // Kinds 0 to 13 each have their own branch, and every other value, negatives included,
        // falls through to the last branch, which expects a UiModelContext and an EnumProperty.
        when (kind) {
            0 -> {
                val binding = payload as DualButtonBaseBinding
                with(target as MembershipCancelledMembershipFragment) {
                    // The fragment's context is null once it is detached, so the query map is
                    // built only while the fragment is attached.
                    if (context != null) {
                        val map = hashMapOf<String, String>()
                        map["queryType"] = "LINK_QUERY"
                        map["subQueryType"] = "membership-explore"
                    }
                }
            }

            1 -> {
                val membership = target as Membership
                val holder =
                    payload as MembershipAdapter.MembershipViewHolder
                // cancellationPending is a nullable Boolean compared with true, so null counts as
                // not pending and takes the else path.
                if (membership.cancellationPending == true) {
                    holder.itemView.findNavController()
                        .navigate(
                            ActionOnlyNavDirections(
                                R.id.action_membershipListFragment_to_membershipCancelledMembershipFragment,
                            ),
                        )
                } else {
                    // Rows without a pending cancellation navigate with directions built from the
                    // clicked membership itself.
                    holder.itemView.findNavController()
                        .navigate(EventPayload(membership))
                }
            }

            2 -> with(target as EditProfileFragment) {
                val profilePic = payload as String?
                viewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        FirebaseAnalyticsEvent.EditProfileEvent.ProfilePictureClicked,
                        mapOf(FirebaseAnalyticsKeys.SOURCE.paramName to source)
                    )
                )
                // A null or empty picture string hides the remove row and its bottom separator,
                // because there is no picture to remove.
                val hideRemove = profilePic.isNullOrEmpty()
                val dialog = Dialog(requireContext())
                // The layout is inflated with no parent and without attaching, because the dialog
                // takes the root as its content view on the next line.
                val dialogBinding = DataBindingUtil.inflate<PhotoPickerBaseBinding>(LayoutInflater.from(context), R.layout.image_chooser_dialog, null, false)
                dialog.setContentView(dialogBinding.root)
                // The window background is made transparent so that only the inflated layout's own
                // background is drawn.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                // Each of the three rows gets its own listener class, built with a kind, the
                // dialog and this fragment.
                dialogBinding.cameraText.setOnClickListener(ActionClickListener(1, dialog, this))
                dialogBinding.libraryText.setOnClickListener(DialogClickDispatcher(1, dialog, this))
                dialogBinding.removeText.setOnClickListener(ClickDispatcher(0, dialog, this))
                if (hideRemove) {
                    dialogBinding.removeText.isVisible = false
                    dialogBinding.separatorBottom.isVisible = false
                }
                dialog.show()
            }

            3 -> {
                val button = target as Button
                with(payload as EditSsnFragment) {
                    // The keyboard is hidden and the field loses focus before its text is read and
                    // the confirmation is tracked.
                    button.context.hideKeyboard(button)
                    binding.ssnEditText.clearFocus()
                    sharedViewModel.trackEvent(
                        FirebaseUserInteractionEvent(
                            FirebaseAnalyticsEvent.EditProfileEvent.SsnEditClicked,
                            mapOf(
                                Pair(
                                    FirebaseAnalyticsKeys.STATUS.paramName,
                                    FirebaseAnalyticsValues.CONFIRM.paramValue
                                ),
                                Pair(
                                    FirebaseAnalyticsKeys.SOURCE.paramName,
                                    sharedViewModel.screenName
                                )
                            )
                        )
                    )
                    val ssn = binding.ssnEditText.text.toString()
                    // The market stored with the new SSN comes from the edit view model's country,
                    // not from the old details.
                    val market = editSsnViewModel.country
                    val personalInfo = sharedViewModel.currentProfile
                    val currentDetails = personalInfo?.ssnInformation
                    // The SSN details are only rebuilt when both the info and its details exist
                    val updatedDetails = if (personalInfo != null && currentDetails != null) {
                        SsnDetails(ssn, currentDetails.type, market)
                    } else {
                        null
                    }
                    var updatedInfo: PersonalInfo? = null
                    if (personalInfo != null) {
                        updatedInfo = personalInfo.copy(ssnInformation = updatedDetails)
                        sharedViewModel.updatePersonalInfo(updatedInfo)
                    }
                    sharedViewModel.currentProfile = updatedInfo
                    // The observer from the previous confirm click is removed before a new one is
                    // added. It is scoped to
                    // viewLifecycleOwner, so it is removed when the fragment's view is destroyed.
                    @Suppress("UNCHECKED_CAST")
                    val previousObserver = ssnObserver as Observer<Any?>?
                    previousObserver?.let { sharedViewModel.profileState.removeObserver(it) }
                    // The handler gets this fragment and the button, and the new observer is saved
                    // through also so the next confirm click can remove it.
                    sharedViewModel.profileState.observe(
                        viewLifecycleOwner,
                        Observer(SsnEditStateHandler(this, button)).also { ssnObserver = it }
                    )
                }
            }

            // Passes the view, its binding and the clicked view to the player's own video click
            // handler.
            4 -> VideoPlayerView.onVideoClicked(target as VideoPlayerView, payload as IxsafenVideoViewBinding, v)

            5 -> {
                val adapter = target as ItemListAdapter
                val holder = payload as RecyclerView.ViewHolder
                // bindingAdapterPosition is -1 when the holder is no longer bound to an adapter
                // position, for example while its row is being removed. The guard keeps items from
                // being indexed with -1, so such a click does nothing.
                val position = holder.bindingAdapterPosition
                if (position != -1) {
                    adapter.onItemClickListener?.onItemClick(v, position, adapter.items[position])
                }
            }

            // Works like branch 5, but the listener and items are read from the OsInfo target
            // through with.
            6 -> with(target as OsInfo) {
                val holder = payload as RecyclerView.ViewHolder
                val position = holder.bindingAdapterPosition
                if (position != -1) {
                    onItemClickListener?.onItemClick(v, position, items[position])
                }
            }

            // Submits an edit to an existing message. A missing or blank input skips the update,
            // but the input mode is reset to DEFAULT in every case.
            7 -> with(target as MessageInputController) {
                val activity = payload as MessageInputComponent
                val text = activity.editText()
                if (!(text == null || JsonBodies.isBlank(text.getText()))) {
                    if (targetMessage != null) {
                        val params = UserMessageUpdateParams(text.getText().toString())
                        // Mention data is added only when the field is a MentionEditText, and a
                        // plain field sends its text alone.
                        if (text is MentionEditText) {
                            val mentionedUsers =
                                text.mentionedUsers
                            val mentionedTemplate = text.mentionedTemplate
                            // The template is logged before it is converted to a string and set on
                            // the params.
                            Logger.logFormatted(
                                "++ mentioned template text=%s",
                                mentionedTemplate
                            )
                            params.setMentionedMessageTemplate(mentionedTemplate.toString())
                            params.setMentionedUsers(mentionedUsers)
                        }
                        (viewModel as ChannelViewModel).updateUserMessage(
                            targetMessage!!.messageId,
                            params,
                            CallbackDispatcher(this, 29)
                        )
                    } else {
                        // With no target message the edit is dropped, and the log line is the only
                        // trace of it.
                        Logger.log("Target message for update is missing")
                    }
                }
                // This runs whether or not an update was sent, so the input always leaves edit
                // mode after a click.
                activity.requestInputMode(MessageInputView.Mode.DEFAULT)
            }

            // The loading status is shown before reloadData is called, so it is visible while the
            // data is fetched.
            8 -> with(target as ListScreenFragment) {
                (payload as StatusComponent).showStatus(StatusFrame.Mode.LOADING)
                reloadData()
            }

            // Same flow as branch 7, for a MessageUpdateController target, with the result also
            // going to a CallbackDispatcher of kind 29.
            9 -> with(target as MessageUpdateController) {
                val activity = payload as MessageInputComponent
                val text = activity.editText()
                if (!(text == null || JsonBodies.isBlank(text.getText()))) {
                    if (targetMessage != null) {
                        val params = UserMessageUpdateParams(text.getText().toString())
                        if (text is MentionEditText) {
                            val mentionedUsers =
                                text.mentionedUsers
                            val mentionedTemplate = text.mentionedTemplate
                            Logger.logFormatted(
                                "++ mentioned template text=%s",
                                mentionedTemplate
                            )
                            params.setMentionedMessageTemplate(mentionedTemplate.toString())
                            params.setMentionedUsers(mentionedUsers)
                        }
                        (viewModel as ChannelViewModel).updateUserMessage(
                            targetMessage!!.messageId, params,
                            CallbackDispatcher(this, 29))
                    } else {
                        Logger.log("Target message for update is missing")
                    }
                }
                activity.requestInputMode(MessageInputView.Mode.DEFAULT)
            }

            // Repeats branch 8: the loading status is shown, then the screen reloads its data.
            10 -> with(target as ListScreenFragment) {
                (payload as StatusComponent).showStatus(StatusFrame.Mode.LOADING)
                reloadData()
            }

            // The dialog is dismissed first and the click is then passed to the optional listener
            // in payload, so a null payload only dismisses.
            11 -> with(target as AlertDialog) {
                dismiss()
                (payload as View.OnClickListener?)?.onClick(v)
            }

            12 -> {
                val linkInfo = target as LinkInfo
                val view = payload as LinkView
                // A link with a null url does nothing on click.
                val openUrl = linkInfo.url
                openUrl?.let {
                    val intent = IntentUtils.createViewIntent(it)
                    // If no installed app can handle the view intent, the
                    // ActivityNotFoundException is caught and logged instead of crashing the
                    // click.
                    try {
                        view.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.logError(e)
                    }
                }
            }

            // The button's function runs before the section dialog is dismissed, and a null
            // function only dismisses the dialog.
            13 -> {
                (target as DialogButton).function?.invoke()
                (payload as LynkSectionDialog).dismiss()
            }

            else -> (target as UiModelContext).context.activity?.getMyVehicleBaseFragment()?.let { fragment ->
                (payload as EnumProperty<*>).action?.invoke(fragment.coordinator)
            }
        }
    }
}
