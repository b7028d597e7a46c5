/*
 * Adapts one target object to many callback interfaces. Each callback casts target to the single
 * type it expects and forwards its arguments. onItemClick and apply also switch on id, which picks
 * both the target's type and the cast of their input, so a mismatched id and target fails with
 * ClassCastException at the cast. The channel branch of onItemClick opens the channel screen
 * itself when no custom listener is set. Every other forwarding does nothing when the target's
 * listener or service is null.
 */
package app.workflow

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.channel2.OpenChannel
import app.viewmodel.CaptureController
import com.ixsafen.android.sdk.capture.component.active.video.capture.data.repository.AVCGuidanceVideoRepositoryImpl
import com.ixsafen.android.sdk.capture.component.document.internal.utils.DocumentAnalysisResultsMapper
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.OnTakePictureRequested
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.TakePictureEventProcessor
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.internal.navigation.ScreenWithResIdTitle
import com.ixsafen.android.sdk.capture.internal.navigation.ScreenWithStringTitle
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.CountrySelectionPresenter
import com.ixsafen.android.sdk.capture.internal.validation.DocumentProcessingResults
import com.ixsafen.android.sdk.capture.network.error.ErrorHandler
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessService
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationPresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.intro.LivenessIntroVideoRepository
import com.sendbird.uikit.activities.OpenChannelActivity
import com.sendbird.uikit.internal.ui.messages.OtherUserMessageView
import chatfragments.SelectUserFragment
import chatmodules.SelectUserModule
import components.UserItemComponent
import components.SearchResultState
import components.SearchState
import dialogs.DialogListItem
import dialogs.MenuAction
import dispatch.DialogItemClickHandler
import eu.normelio.module.carsharing.features.location.PlacesSearchDialog
import fragments.ChannelFragment
import fragments.MutedParticipantsFragment
import io.reactivex.rxjava3.functions.Function
import listeners.ItemClickListener
import listeners.MessageClickListener
import listeners.OnSearchTarget
import listeners.QueryChangedListener
import listeners.UserSelectChangedListener
import listeners.SimpleSearchListener
import logging.Logger
import message.BaseMessage2
import okhttp3.ResponseBody
import queries.SearchQuery
import tasks.FailureListener
import app.channel.member.User
import uiutils.DialogHelper as DialogUtils
import viewmodels.QueryHolder
import views.ActionHandler
import java.io.FileNotFoundException

// Routes each callback to its target; where one interface serves several targets, id selects the branch.
class CallbackDispatcher2(val target: Any, val id: Int) : Function<Any, Any>, ItemClickListener<Any>, OnSearchTarget,
    UserSelectChangedListener, SimpleSearchListener, QueryChangedListener, MessageClickListener, FailureListener, Runnable {

    /**
     * Id 8, posted by BackgroundTask once the controller's list is emptied in place: the emptied list
     * goes to the list's observers again.
     */
    override fun run() {
        // run never checks id, so any instance used as a Runnable casts its target to
        // CaptureController.
        val controller = target as CaptureController
        controller.items.value = controller.items.value
    }

    /**
     * The items and query come in as (items, query) but are passed on as (query, items).
     */
    override fun updateItems(items: List<*>, query: SearchQuery) {
        (target as QueryHolder).onQuery(query, items)
    }

    /**
     * The id picks both the target's type and the cast of data. Id 2, like any id besides 0, 1 and
     * 3, takes the UserItemComponent branch.
     */
    override fun onItemClick(view: View, position: Int, data: Any) {
        val t = this.target
        // Ids 0, 1 and 3 each have their own target type, and every other id falls to the else
        // branch.
        when (id) {
            0 -> {
                val fragment = t as ChannelFragment
                val channel = data as OpenChannel
                // A listener set on the fragment takes the click instead of the default handling
                // below.
                val listener = fragment.itemClickListener
                if (listener != null) {
                    listener.onItemClick(view, position, channel)
                } else {
                    val channelUrl = channel.url
                    // If the fragment is no longer alive, the click is dropped without opening
                    // anything.
                    if (fragment.isFragmentAlive()) {
                        val context: Context = fragment.requireContext()
                        // The theme resource is read from the UI kit's default theme mode and
                        // passed along, so the opened activity gets the same theme.
                        val themeResId = com.sendbird.uikit.SendbirdUIKit.defaultThemeMode.getResId()
                        // The channel URL and theme go in as the extras "KEY_CHANNEL_URL" and
                        // "KEY_THEME_RES_ID".
                        val intent: Intent = Intent(context, OpenChannelActivity::class.java)
                            .putExtra("KEY_CHANNEL_URL", channelUrl)
                        intent.putExtra("KEY_THEME_RES_ID", themeResId)
                        fragment.startActivity(intent)
                    }
                }
            }

            1 -> {
                val fragment: Fragment = t as MutedParticipantsFragment
                val user = data as User
                // A null context means the fragment is not attached, and then no dialog is shown.
                if (fragment.context != null) {
                    Logger.debug(">> OpenChannelMutedParticipantListFragment::onActionItemClicked()")
                    // The dialog offers a single entry, the unmute action.
                    val items = arrayOf(
                        DialogListItem(com.normelio.prod.normelio_app_android.R.string.sb_text_unmute_participant)
                    )
                    // The dialog is titled with the user's nickname, and the chosen entry goes to
                    // a DialogItemClickHandler built with code 10, the fragment and the user.
                    DialogUtils.showListDialog(
                        fragment.context,
                        user.nickname,
                        items,
                        DialogItemClickHandler(10, fragment, user)
                    )
                }
            }

            3 -> {
                val messageView = t as OtherUserMessageView
                val user = data as User
                val listener = messageView.profileClickListener
                // With no profile listener set, the click is ignored and there is no fallback.
                if (listener != null) {
                    listener.onItemClick(view, position, user)
                }
            }

            else -> {
                val holder = t as UserItemComponent
                val user = data as User
                val listener = holder.itemClickListener
                // With no listener on the component, the click is ignored.
                if (listener != null) {
                    listener.onItemClick(view, position, user)
                }
            }
        }
    }

    override fun onMessageClicked(view: View, action: MenuAction, message: BaseMessage2) {
        (this.target as ActionHandler).onMessageClicked(view, action, message)
    }

    override fun onQueryChanged(charSequence: String) {
        val publishProcessor = (this.target as SearchState).searchService
        // With no search service, the query change is dropped.
        if (publishProcessor != null) {
            publishProcessor.onQueryChanged(charSequence)
        }
    }

    override fun onItemClicked(position: Int, view: View, message: BaseMessage2, query: String) {
        val searchProcessor = (this.target as SearchResultState).searchProcessor
        // With no search processor, the click on a result is dropped.
        if (searchProcessor != null) {
            searchProcessor.onItemClicked(position, view, message, query)
        }
    }

    /**
     * Only the count of selected ids reaches the header, and isHighlighted is ignored.
     */
    override fun onUserSelectChanged(items: ArrayList<String>, isHighlighted: Boolean) {
        ((this.target as SelectUserFragment).module as SelectUserModule).headerComponent
            .notifySelectedUserChanged(items.size)
    }

    override fun onError(throwable: Exception) {
        // The error goes to a static helper together with the dialog it belongs to.
        PlacesSearchDialog.logSearchError(this.target as PlacesSearchDialog, throwable)
    }

    @Throws(FileNotFoundException::class)
    override fun apply(value: Any): Any {
        val t = this.target
        // Ids 0 to 7 each have a branch. Id 8 and any other id go to the video save branch.
        return when (id) {
            0 -> {
                val screenFilter = t as ScreenFilter
                val backStackSnapshot = value as List<*>
                // Only navigable screens count, both for the back decision and for the title.
                val screens = screenFilter.filterNavigableScreens(backStackSnapshot as List<Screen>)
                val lastScreen: Screen? = screens.lastOrNull()
                // An empty filtered stack yields a ToolbarState built with its default arguments.
                if (lastScreen == null) {
                    ToolbarState()
                } else {
                    // The title comes from a string resource or a plain string, and any other kind
                    // of screen gets an empty title.
                    val title = when (lastScreen) {
                        is ScreenWithResIdTitle -> screenFilter.context.getString(lastScreen.titleResId)
                        is ScreenWithStringTitle -> lastScreen.titleString
                        else -> ""
                    }
                    // The first argument is true only when more than one navigable screen remains.
                    // For example, [Intro, Capture] gives true with Capture's title, while [Intro]
                    // alone gives false.
                    ToolbarState(screens.size > 1, title)
                }
            }

            1 -> {
                // The value is cast to String and handed to the repository's static loader
                // together with the target.
                AVCGuidanceVideoRepositoryImpl.loadGuidanceVideo(t as AVCGuidanceVideoRepositoryImpl, value as String)
            }

            2 -> {
                (t as DocumentAnalysisResultsMapper).map(value as DocumentProcessingResults)
            }

            3 -> {
                // The value must be an OnTakePictureRequested event.
                TakePictureEventProcessor.onTakePictureRequested(t as TakePictureEventProcessor, value as OnTakePictureRequested)
            }

            4 -> {
                // The query string comes first and the target, here a list, second.
                CountrySelectionPresenter.filterCountries(value as String, t as List<*>)
            }

            5 -> {
                ErrorHandler.a(t as ErrorHandler, value as Throwable)
            }

            6 -> {
                // The value is a list that is passed with the service to its static helper.
                DocumentLivenessService.uploadedMediaIds(t as DocumentLivenessService, value as List<*>)
            }

            7 -> {
                // The value must be a Long tick count.
                LivenessConfirmationPresenter.onTimerTick(t as LivenessConfirmationPresenter, value as Long)
            }

            else -> {
                // Reached for id 8 or any id above it. The value must be a ResponseBody.
                LivenessIntroVideoRepository.saveVideo(t as LivenessIntroVideoRepository, value as ResponseBody)
            }
        }
    }
}
