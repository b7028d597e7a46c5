package fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.channel2.OpenChannel
import app.viewmodel.ChannelViewModel
import com.normelio.prod.normelio_app_android.R
import dialogs.DialogListItem
import listeners.ItemClickListener
import message.BaseMessage2
import models.FileInfo
import modules.MessageInputModule

/** A chat UI kit screen; close ends the activity that hosts it. */
open class ChannelFragment : Fragment(), PresenterBase {
    fun close() {
        activity?.finish()
    }

    /** Told what the user does with the channel's messages: menu picks, actions, sent texts. */
    interface MessageHandler {
        fun onMenuItemClicked(message: BaseMessage2, item: DialogListItem)
        fun onMessageAction(message: BaseMessage2, position: Int)
        fun onTextSent(text: String)
        fun onFileSent(info: FileInfo)
    }

    val module = MessageInputModule()

    /** The shown channel's view model, for the channel url in the screen's arguments. */
    val viewModel: ChannelViewModel by lazy {
        ViewModelProvider(this, viewModelFactory {
            initializer { ChannelViewModel(arguments?.getString(KEY_CHANNEL_URL) ?: "") }
        })[ChannelViewModel::class.java]
    }

    var messageHandler: MessageHandler? = null

    /** Set by the hosting activity for the header's left and right buttons (null: none). */
    @JvmField
    var headerLeftButtonClickListener: View.OnClickListener? = null

    @JvmField
    var headerRightButtonClickListener: View.OnClickListener? = null

    /** Takes a tapped message in place of the screen's own context menu. */
    var messageClickListener: ItemClickListener<BaseMessage2>? = null

    /** Takes a tapped open channel in place of opening its screen. */
    var itemClickListener: ItemClickListener<OpenChannel>? = null

    /** Whether the fragment is still attached and not being removed, so it may use its context. */
    fun isFragmentAlive(): Boolean = !isRemoving && !isDetached && context != null

    /** The context menu's entries for [message]. */
    fun buildMenuItems(message: BaseMessage2): List<DialogListItem> =
        listOf(DialogListItem(R.string.sb_text_button_delete))

    /** Shows [items] for [message]; a pick goes to onContextMenuItemClicked. */
    fun showContextMenu(view: View?, message: BaseMessage2, items: List<DialogListItem>) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setItems(items.map { getString(it.key) }.toTypedArray()) { _, which ->
                onContextMenuItemClicked(message, items[which])
            }
            .show()
    }

    fun onContextMenuItemClicked(message: BaseMessage2, item: DialogListItem) {
        messageHandler?.onMenuItemClicked(message, item)
    }

    fun handleMessageAction(message: BaseMessage2, position: Int) {
        messageHandler?.onMessageAction(message, position)
    }

    /** Closes the keyboard of the screen's own input before the input dialog opens. */
    fun prepareInput() {
        val window = view?.windowToken ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(window, 0)
    }

    override fun toastError(messageRes: Int) {
        val context = context ?: return
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }

    fun sendText(text: String) {
        if (text.isNotBlank()) messageHandler?.onTextSent(text)
    }

    /** Sends [info] as a file message of the channel. */
    fun sendFileMessage(info: FileInfo) {
        messageHandler?.onFileSent(info)
    }

    companion object {
        const val KEY_CHANNEL_URL = "KEY_CHANNEL_URL"
    }
}
