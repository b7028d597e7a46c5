package uiutils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.channel.member.User
import dialogs.DialogListItem
import listeners.ItemClickListener

/** The chat UI kit's dialogs. */
object DialogHelper {

    /** Told the text that the user confirmed in an input dialog. */
    fun interface InputResultListener {
        fun onResult(text: String)
    }

    /**
     * A list dialog titled [title] with a row per item (its label); a tap closes the dialog and
     * hands the row's position and item to [listener].
     */
    @JvmStatic
    fun showListDialog(context: Context?, title: String?, items: Array<DialogListItem>,
                       listener: ItemClickListener<in DialogListItem>?): Dialog {
        val base = context!!
        val dialog = AlertDialog.Builder(base)
            .setTitle(title)
            .setItems(items.map { base.getString(it.key) }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                listener?.onItemClick((dialog as AlertDialog).window!!.decorView, which, items[which])
            }
            .create()
        dialog.show()
        return dialog
    }

    /**
     * An untitled list dialog; [useOverlay] is the caller's overlay-mode setting, for which this
     * plain dialog has no theme of its own.
     */
    @JvmStatic
    fun showListDialog(context: Context?, items: Array<DialogListItem>,
                       listener: ItemClickListener<in DialogListItem>?, useOverlay: Boolean): Dialog =
        showListDialog(context, null, items, listener)

    /**
     * A confirmation titled [title] with [message]: [positive] and [negative] buttons that close it
     * and tell their listener (given the dialog's view); [useOverlay] as for showListDialog.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, message: String,
                          positive: String, positiveListener: View.OnClickListener?,
                          negative: String, negativeListener: View.OnClickListener?,
                          useOverlay: Boolean): Dialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { d, _ -> positiveListener?.onClick((d as AlertDialog).window!!.decorView) }
            .setNegativeButton(negative) { d, _ -> negativeListener?.onClick((d as AlertDialog).window!!.decorView) }
            .create()
        dialog.show()
        return dialog
    }

    /** A dialog showing [content] in [context]'s theme. */
    @JvmStatic
    fun createDialog(context: Context, content: View): Dialog {
        val dialog = AlertDialog.Builder(context).setView(content).create()
        dialog.show()
        return dialog
    }

    /**
     * The profile of [user]: name and id; with [useChannelCreateButton] (another user than the one
     * signed in) and a [handler], a button that hands the user on to it. [cancelable] is whether a
     * tap outside closes it.
     */
    @JvmStatic
    fun showUserProfile(context: Context?, user: User, useChannelCreateButton: Boolean,
                        handler: ItemClickListener<User>?, cancelable: Boolean): Dialog {
        val builder = AlertDialog.Builder(context!!)
            .setTitle(user.nickname?.takeIf { it.isNotEmpty() } ?: user.userId)
            .setMessage(user.userId)
        if (useChannelCreateButton && handler != null) {
            builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                handler.onItemClick((dialog as AlertDialog).window!!.decorView, 0, user)
            }
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.show()
        return dialog
    }

    /**
     * An input dialog titled [title] with a field set by [params]; [positive] hands the text to
     * [listener], [negative] closes it.
     */
    @JvmStatic
    fun showInputDialog(context: Context, title: String, params: InputParams, listener: InputResultListener,
                        positive: String, negative: String): Dialog {
        val field = EditText(context).apply { hint = params.hint }
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(field)
            .setPositiveButton(positive) { _, _ -> listener.onResult(field.text.toString()) }
            .setNegativeButton(negative, null)
            .create()
        if (params.showKeyboard) {
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        dialog.show()
        return dialog
    }
}
