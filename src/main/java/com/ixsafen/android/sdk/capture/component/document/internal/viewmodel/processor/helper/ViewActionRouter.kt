/*
 * Routes callbacks from many listener interfaces to one target object, with an integer kind
 * choosing the behavior where one interface serves several screens. test and onItemClick switch on
 * kind and cast target to the type that kind expects. Most other callbacks ignore kind and cast
 * target to one fixed type, so a router only works for callbacks matching the target it was built
 * with and throws ClassCastException otherwise. Item clicks open channel activities, send a leave
 * request, open member profiles or start camera, video, gallery and file picks, while the other
 * callbacks forward events, dismiss dialogs or update status and buttons.
 */
package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper

import android.view.View
import androidx.appcompat.widget.t0_2
import callbacks.CompletionCallback
import app.workflow.InteractiveTaskState
import app.channel2.ResponseHandler
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.component.document.DocumentAnalysisResults
import com.ixsafen.api.client.data.DocSide
import com.sendbird.uikit.activities.ChannelPushSettingActivity
import com.sendbird.uikit.activities.MemberListActivity
import com.sendbird.uikit.activities.MessageSearchActivity
import com.sendbird.uikit.activities.ModerationActivity
import com.sendbird.uikit.internal.ui.messages.MyUserMessageView
import components.ChannelInputFragment
import components.ChannelSettingsMenu.ChannelOption
import components.MessageListFragment
import config.UserProfileFlag
import core.ChatClient
import errors.ChatException
import events.UpdateEvent
import fragments.CameraLauncher
import fragments.ChannelFileFragment
import fragments.ChannelMemberFragment
import fragments.ChannelMessageFragment
import fragments.ChannelOptionsFragment
import fragments.ChannelResultWrapper
import fragments.FilePermissionResult
import fragments.LoadingDialogHandler
import fragments.MessageInputController
import fragments.VideoLauncher
import globals.Listeners
import handlers.UpdateListener
import helpers.FileIntents
import helpers.PermissionUtils
import helpers.ProfileNavigator
import io.reactivex.rxjava3.functions.Predicate
import items.FileOption
import listeners.ItemClickListener
import listeners.ItemLongClickListener
import listeners.OptionSelectListener
import listeners.QueryChangeListener
import listeners.ResultListener
import listeners.TextChangeListener
import log.Logger
import message.BaseMessage
import model.MemberEntry
import app.channel.member.User
import module.ChannelMemberState
import module.ChannelOptionsState
import module.ChannelState
import channel.request.LeaveChannelRequest
import status.StatusComponent
import strings.StringUtils
import viewmodels.ChannelActionHandler
import viewmodels.ChannelInfo
import viewmodels.ChannelSearchFragment
import widgets.ChannelListItem
import widgets.WaitingDialog

/**
 * kind is read only by test and onItemClick, and the same number means different target types in
 * each: 0 expects a DocumentCaptureComponentAutoCaptureHelper in test but a MessageInputController
 * in onItemClick. Any other kind in test expects a DocSide, and any kind not listed in onItemClick
 * expects a ChannelListItem.
 */
internal class ViewActionRouter(
    private val target: Any,
    private val kind: Int
) : Predicate<Any>,
    ItemClickListener<Any>,
    ResultListener,
    QueryChangeListener,
    TextChangeListener,
    OptionSelectListener,
    ItemLongClickListener,
    UpdateListener {

    /**
     * t is a DocumentAnalysisResults for kind 0 and a CaptureResult for any other kind. Outside
     * kind 0 a result passes only when its capture data names the same side as target, so a router
     * built for side A lets A's results through and drops those for side B.
     */
    override fun test(t: Any): Boolean {
        val mode = kind
        val owner = target
        return when (mode) {
            0 -> DocumentCaptureComponentAutoCaptureHelper.shouldCapture(
                owner as DocumentCaptureComponentAutoCaptureHelper,
                t as DocumentAnalysisResults
            )
            else -> {
                val docSide = owner as DocSide
                val result = t as InteractiveTaskState.CaptureResult
                result.captureData.docSide == docSide
            }
        }
    }

    /**
     * The waiting dialog, the module's loading handler's own if it has one, is dismissed on every
     * result, with or without an error. An error also sets the status to ERROR.
     */
    override fun onResult(list: List<*>?, e: ChatException?) {
        val wrapper = target as ChannelResultWrapper
        // The module is read from the wrapper on every result and must be a ChannelState; the
        // error branch casts it the same way to reach its status component.
        val loadingHandler = (wrapper.module as ChannelState).loadingHandler
        if (loadingHandler != null) {
            (loadingHandler as LoadingDialogHandler).dismissWaitingDialog()
        } else {
            WaitingDialog.dismiss()
        }
        if (e != null) {
            (wrapper.module as ChannelState).statusComponent.setStatus(StatusComponent.Status.ERROR)
        }
    }

    /**
     * Arguments are passed on unchanged; with no longClickListener set on the fragment the long
     * click is dropped.
     */
    override fun onItemLongClick(position: Int, view: View?, message: BaseMessage?, data: String?) {
        (target as MessageListFragment).longClickListener
            ?.onItemLongClick(position, view, message, data)
    }

    override fun onQueryChanged(s: CharSequence?) {
        val output = target as ChannelSearchFragment
        // A null query stays null instead of becoming an empty string.
        val q = s?.toString()
        with(output) {
            // Locks on the fragment object, so reading searchListener and calling it happen while
            // holding its monitor and cannot interleave with other code synchronized on the same
            // fragment.
            synchronized(output) {
                searchListener?.onQuery(q)
            }
        }
    }

    override fun onUpdate(message: BaseMessage?, event: UpdateEvent?) {
        // Uses neither target nor kind: every router sends the event to the global update
        // listener, and nothing happens when none is registered.
        Listeners.updateListener?.onUpdate(message, event)
    }

    /**
     * Only the message and position reach the fragment; view and data are not used.
     */
    override fun onOptionSelected(position: Int, view: View?, message: BaseMessage?, data: String?) {
        (target as ChannelMessageFragment)
            .handleMessageOption(message, position)
    }

    override fun onTextChanged(start: Int, before: Int, count: Int, s: CharSequence) {
        val output = target as ChannelInputFragment
        // Text is trimmed before the check, so input of only spaces, such as three blanks, is
        // judged like empty text. The right header button follows this result on every change, and
        // nothing happens while the fragment has no header view.
        val enabled = StringUtils.hasText(s.toString().trim())
        output.headerView?.setEnabledRightButton(enabled)
    }

    /**
     * The cast of data also follows kind: a User for 0 and 8, a ChannelOption for 2, a MemberEntry
     * for 6 and a non-null FileOption for 7, while any other kind passes data on uncast.
     */
    override fun onItemClick(view: View?, position: Int, data: Any?) {
        val mode = kind
        val owner = target
        when (mode) {
            0 -> (owner as MessageInputController).onUserItemClick(view, position, data as User?)
            2 -> (owner as ChannelOptionsFragment).let {
                val option = data as ChannelOption?
                if (option == ChannelOption.MODERATIONS) {
                    if (it.isActive()) {
                        val context = it.requireContext()
                        val channelUrl = (it.viewModel as ChannelInfo).channelUrl
                        val themeResId = com.sendbird.uikit.SendbirdUIKit.defaultThemeMode.getResId()
                        val intent = t0_2.b(context, ModerationActivity::class.java, "KEY_CHANNEL_URL", channelUrl)
                        intent.putExtra("KEY_THEME_RES_ID", themeResId)
                        it.startActivity(intent)
                    }
                } else if (option == ChannelOption.NOTIFICATIONS) {
                    if (it.isActive()) {
                        val context = it.requireContext()
                        val channelUrl = (it.viewModel as ChannelInfo).channelUrl
                        val themeResId = com.sendbird.uikit.SendbirdUIKit.defaultThemeMode.getResId()
                        val intent = t0_2.b(context, ChannelPushSettingActivity::class.java, "KEY_CHANNEL_URL", channelUrl)
                        intent.putExtra("KEY_THEME_RES_ID", themeResId)
                        it.startActivity(intent)
                    }
                } else if (option == ChannelOption.MEMBERS) {
                    if (it.isActive()) {
                        val context = it.requireContext()
                        val channelUrl = (it.viewModel as ChannelInfo).channelUrl
                        val themeResId = com.sendbird.uikit.SendbirdUIKit.defaultThemeMode.getResId()
                        val intent = t0_2.b(context, MemberListActivity::class.java, "KEY_CHANNEL_URL", channelUrl)
                        intent.putExtra("KEY_THEME_RES_ID", themeResId)
                        it.startActivity(intent)
                    }
                } else if (option == ChannelOption.LEAVE_CHANNEL) {
                    if (it.isActive()) {
                        // The waiting dialog comes from the module's loading handler when one is
                        // set, else from the shared WaitingDialog, and is shown only while the
                        // fragment is active.
                        val module = it.module as ChannelOptionsState
                        val context = it.requireContext()
                        val loadingHandler = module.loadingHandler
                        if (loadingHandler != null) {
                            (loadingHandler as LoadingDialogHandler).showWaitingDialog()
                        } else {
                            WaitingDialog.show(context)
                        }
                    }
                    val viewModel = it.viewModel as ChannelInfo
                    val callback = CompletionCallback(it, 4)
                    val channel = viewModel.channel
                    // Without a channel the callback gets an error at once and nothing is sent.
                    // Otherwise a LeaveChannelRequest for the current user and the channel URL
                    // goes through the channel's own request queue, and its response is routed
                    // through a ResponseHandler to a ChannelActionHandler wrapping the same
                    // callback.
                    if (channel == null) {
                        callback.onComplete(ChatException("Couldn't retrieve the channel", 0))
                    } else {
                        val actionHandler = ChannelActionHandler(callback, 0)
                        val url = channel.url
                        val chatContext = channel.chatContext
                        val currentUser = chatContext.currentUser
                        val request = LeaveChannelRequest(currentUser, url, false)
                        chatContext.getRequestQueue().send(request, null, ResponseHandler(actionHandler, 0))
                    }
                } else if (it.isActive()) {
                    val context = it.requireContext()
                    val channelUrl = (it.viewModel as ChannelInfo).channelUrl
                    val themeResId = com.sendbird.uikit.SendbirdUIKit.defaultThemeMode.getResId()
                    val intent = t0_2.b(context, MessageSearchActivity::class.java, "KEY_CHANNEL_URL", channelUrl)
                    intent.putExtra("KEY_THEME_RES_ID", themeResId)
                    it.startActivity(intent)
                }
            }
            6 -> (owner as ChannelMemberFragment).let {
                val member = data as MemberEntry?
                // Profiles are shown when no arguments are set or the argument allows it
                val enable = it.arguments?.getBoolean(
                    "KEY_USE_USER_PROFILE",
                    UserProfileFlag.defaultValue.get()
                ) ?: true
                // When arguments exist but lack KEY_USE_USER_PROFILE, UserProfileFlag's default
                // decides. A profile opens only with a context, non-null connectParams and
                // profiles enabled; the third argument is true when the tapped member's userId
                // differs from the connected user's, so it is false when users tap themselves.
                if (it.context != null &&
                    com.sendbird.uikit.SendbirdUIKit.connectParams != null &&
                    enable
                ) {
                    ProfileNavigator.open(
                        it.context, member,
                        member!!.userId != com.sendbird.uikit.SendbirdUIKit.connectParams.userInfo.userId,
                        (it.module as ChannelMemberState).profileListener,
                        false
                    )
                }
            }
            7 -> (owner as ChannelFileFragment).let {
                val option = data as FileOption
                val key = option.key
                // Every branch but gallery turns background detection off before requesting
                // permission or launching. The gallery branch does so only when the gallery
                // options give a visual media type, and does nothing at all when they give none.
                try {
                    // Camera and video ask for the same camera permissions and differ only in the
                    // launcher handed the result.
                    if (key == R.string.sb_text_channel_input_camera) {
                        ChatClient.setBackgroundDetection(false)
                        it.requestPermission(
                            PermissionUtils.cameraPermissions,
                            CameraLauncher(it)
                        )
                    } else if (key == R.string.sb_text_channel_input_take_video) {
                        ChatClient.setBackgroundDetection(false)
                        it.requestPermission(
                            PermissionUtils.cameraPermissions,
                            VideoLauncher(it)
                        )
                    } else if (key == R.string.sb_text_channel_input_gallery) {
                        it.mediaConfig
                            .gallery
                            .mediaOptions
                            .getVisualMediaType()?.let { mediaType ->
                                ChatClient.setBackgroundDetection(false)
                                it.pickMediaLauncher.a(
                                    androidx.activity.result.f_2().also { request ->
                                        request.a = mediaType
                                    }
                                )
                            }
                    } else {
                        // Any key not matched above is handled as a file pick: with permissions to
                        // request, the result goes to FilePermissionResult, and with an empty
                        // permission list the file intent launches straight away.
                        ChatClient.setBackgroundDetection(false)
                        val permissions = PermissionUtils.filePermissions
                        if (permissions.isNotEmpty()) {
                            it.requestPermission(
                                permissions,
                                FilePermissionResult(it, 5)
                            )
                        } else {
                            val intent = FileIntents.getFileIntent()
                            it.fileLauncher.a(intent)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from these steps is logged and reported with a toast chosen by
                    // the same key: camera and video share the camera error text, gallery has its
                    // own, and every other key gets the file error text.
                    Logger.e(e)
                    it.toastError(
                        if (key == R.string.sb_text_channel_input_camera)
                            R.string.sb_text_error_open_camera
                        else if (key == R.string.sb_text_channel_input_take_video)
                            R.string.sb_text_error_open_camera
                        else if (key == R.string.sb_text_channel_input_gallery)
                            R.string.sb_text_error_open_gallery
                        else
                            R.string.sb_text_error_open_file
                    )
                }
            }
            8 -> (owner as MyUserMessageView).let {
                // data must be a User or null, and the click is forwarded only when h is non-null.
                val user = data as User?
                it.h?.onItemClick(view, position, user)
            }
            else -> (owner as ChannelListItem).apply {
                // The item is dismissed before its listener runs, so the listener sees it closed
                // already. The cast to ItemClickListener<Any> lets data of any type pass through
                // unchanged, and nothing happens when no listener is set.
                dismiss()
                @Suppress("UNCHECKED_CAST")
                (itemClickListener as ItemClickListener<Any>?)?.onItemClick(view, position, data)
            }
        }
    }
}
