package fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dialogs.DialogListItem
import listeners.ItemClickListener

/**
 * The chat UI kit's list dialog: [title] over one row per [items]; a picked row closes the dialog
 * and goes to [itemClickListener].
 */
open class ListDialogFragment : DialogFragment() {
    var title: String? = null
    var items: Array<DialogListItem> = emptyArray()
    var itemClickListener: ItemClickListener<DialogListItem>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        lateinit var dialog: AlertDialog
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setItems(items.map { getString(it.key) }.toTypedArray()) { _, which ->
                dialog.dismiss()
                itemClickListener?.onItemClick(dialog.listView, which, items[which])
            }
            .create()
        return dialog
    }
}
