/*
 * Routes a click to one branch chosen by the action code and casts target and payload to the types
 * that branch expects. The branches dial a number, save an edited address and watch the result,
 * pick a document format, toggle playback, forward list-item clicks, reload channel screens behind
 * a loading indicator, validate a form before submitting it, or edit an item. Any other code
 * passes a gallery media item to a callback. A target or payload of the wrong type fails with a
 * ClassCastException when clicked. The only state kept between clicks is the lifecycle owner that
 * the address observer was last registered with.
 */
package app.help

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import adapter.OptionAdapter
import channel.ChannelController
import channel.EventMessage
import channel.OpenChannelController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.R as CaptureR
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoFragment
import com.ixsafen.android.sdk.capture.ui.camera.view.PlaybackControlsVideoPlayerView
import com.sendbird.uikit.internal.ui.messages.FormMessageView
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import eu.normelio.module.evreza.adapters.EvreZaViewHolder
import eu.normelio.module.evreza.model.EvreZaItem
import eu.normelio.module.journeycamera.gallery.GalleryItem
import form.FormField
import mypages.EditAddressFragment
import mypages.ObserverAdapter
import mypages.UpdateAddressStateHandler
import navigation.ActivityNavigator
import state.ScreenStatus
import status.StatusComponent
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * Click listener shared by several screens; [action] selects the handler and
 * [target] / [payload] carry the objects that handler works on.
 */
class ViewClickListener(
    val action: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {
    // View lifecycle owner that the address state observer is currently registered with.
    private var observedOwner: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (action) {
            // Opens the dialer with the number filled in rather than calling directly. For
            // example, payload "123" becomes the URI tel:123.
            0 -> with(target as HelpPhoneCallFragment) {
                val phone = payload as String
                val phoneCall = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                startActivity(phoneCall)
            }

            1 -> {
                val button = target as Button
                val fragment = payload as EditAddressFragment
                ActivityNavigator.debounce(button)
                val sharedViewModel = fragment.sharedViewModel
                val address = fragment.addressViewModel.addressDraft

                val personalInfo = sharedViewModel.currentProfile
                // With no current profile, no update is sent, but the observer and analytics steps
                // below still run.
                if (personalInfo != null) {
                    sharedViewModel.updatePersonalInfo(personalInfo.copy(address = address))
                }

                // The observer is tied to the fragment's view lifecycle, so it is dropped when
                // that view is destroyed.
                // It is registered once per view.
                val owner = fragment.viewLifecycleOwner
                // The check compares identity. A second click on the same view finds the same
                // owner and adds no observer, while a recreated view brings a new owner and
                // registers again.
                if (observedOwner !== owner) {
                    observedOwner = owner
                    fragment.sharedViewModel.profileState.observe(
                        owner,
                        ObserverAdapter(UpdateAddressStateHandler(fragment))
                    )
                }

                // Tracked on every click, whether or not there was a profile to update.
                fragment.sharedViewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        name = FirebaseAnalyticsEvent.EditAddressDetailsEvent.UpdateAddressClicked,
                        parameters = mapOf(
                            Pair(FirebaseAnalyticsKeys.STATUS.paramName, FirebaseAnalyticsValues.CONFIRM.paramValue),
                            Pair(FirebaseAnalyticsKeys.SOURCE.paramName, fragment.sharedViewModel.screenName),
                        ),
                    )
                )
            }
            // Only the view with the folded-format id selects FOLDED. Any other clicked view
            // selects CARD.
            2 -> (target as CaptureInfoFragment).onDocumentFormatSelected(
                payload as BottomSheetDialog,
                if (view.id == CaptureR.id.foldedFormat) DocumentFormat.FOLDED else DocumentFormat.CARD
            )

            3 -> PlaybackControlsVideoPlayerView.onPlayPauseClicked(
                target as PlaybackControlsVideoPlayerView,
                payload as ImageButton,
                view
            )

            4 -> with(target as OptionAdapter) {
                val holder = payload as com.sendbird.uikit.activities.viewholder.BaseViewHolder<*>
                // A negative or out-of-range position yields no item, and then the listener is not
                // called.
                val position = holder.getBindingAdapterPosition()
                val items = options
                val item = if (position >= 0 && position < items.size) items[position] else null
                // The listener receives the item's key, not the item itself, together with the
                // position.
                itemClickListener?.takeIf { item != null }
                    ?.onItemClick(view, holder.getBindingAdapterPosition(), item!!.key)
            }

            // Actions 5 to 7 follow the same pattern: show the loading status first, then ask the
            // controller to reload.
            5 -> with(target as OpenChannelController) {
                val pendingCallback = payload as StatusComponent
                pendingCallback.show(ScreenStatus.Type.LOADING)
                reload()
            }

            6 -> with(target as EventMessage) {
                val pendingCallback = payload as StatusComponent
                pendingCallback.show(ScreenStatus.Type.LOADING)
                reload()
            }

            7 -> with(target as ChannelController) {
                val pendingCallback = payload as StatusComponent
                pendingCallback.show(ScreenStatus.Type.LOADING)
                reload()
            }

            8 -> {
                val formView = target as FormMessageView
                val currentTapCallback = payload as View.OnClickListener?
                val adapter = formView.fieldAdapter
                // Validity is computed from the current answers for all fields before any stored
                // flag is updated, so submission never depends on stale flags.
                val allValid =
                    adapter.fields.all { item -> item.passes() }
                adapter.fields.forEachIndexed { index, item ->
                    val oldTapped = item.isValid
                    item.isValid = item.passes()

                    // Only rows whose flag changed are redrawn. For example, with three fields
                    // where only the second turns invalid, the only call is notifyItemChanged(1).
                    if (oldTapped != item.isValid) {
                        adapter.notifyItemChanged(index)
                    }
                }

                // The wrapped tap handler runs only when every field passes. With a null handler,
                // the click only refreshes the validity display.
                if (allValid && currentTapCallback != null) {
                    currentTapCallback.onClick(view)
                }
            }

            9 -> (target as EvreZaViewHolder).onEditClicked(
                payload as EvreZaItem.EvreZa,
                view
            )

            else -> (target as (GalleryItem.MediaItem) -> Unit)(
                payload as GalleryItem.MediaItem
            )
        }
    }

    // An answered field is valid when its answer matches the field's pattern (if any);
    // an unanswered field is valid only when it is not required.
    private fun FormField.passes(): Boolean {
        // Examples: a required field with no answer gives false, an answer with no pattern gives
        // true, and the answer "ab" against pattern "a+" gives false.
        return answer?.let {
            regex?.let { regex ->
                try {
                    // The pattern is compiled on each check, and matches() needs the whole value
                    // to match, not just a part of it.
                    Pattern.compile(regex).matcher(it.value).matches()
                } catch (e: PatternSyntaxException) {
                    // A pattern that does not compile counts as a match, so the field passes.
                    true
                }
            } ?: true
        } ?: !required
    }
}
