/*
 * Dispatches a list dialog's row click first by kind, then by the row's key, which is a string
 * resource id. For kind 26 the target is a channel settings screen: the rename row asks for the
 * new name in an alert dialog, and the image row starts the cover picker. Any other kind or key
 * does nothing.
 */
package handlers

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.normelio.prod.normelio_app_android.R
import dialogs.DialogListItem
import fragments.ChannelSettingsFragment
import listeners.ItemClickListener

/**
 * The row click of a chat UI kit list dialog; [kind] says whose. 26: a channel settings row, which
 * asks for the channel's new name or opens the picture picker for its cover.
 */
class DialogItemHandler(private val target: Any?, private val kind: Int) : ItemClickListener<DialogListItem> {

    override fun onItemClick(view: View, position: Int, data: DialogListItem) {
        when (kind) {
            26 -> {
                // The cast throws if target is null or of another type.
                val fragment = target as ChannelSettingsFragment
                when (data.key) {
                    R.string.sb_text_channel_settings_change_channel_name -> {
                        // requireContext throws unless the fragment is attached.
                        val context = fragment.requireContext()
                        val field = EditText(context).apply {
                            setHint(R.string.sb_text_channel_settings_change_channel_name_hint)
                        }
                        // Save hands the field's text, unchecked and possibly empty, to
                        // updateChannelName; Cancel only dismisses the dialog.
                        AlertDialog.Builder(context)
                            .setTitle(R.string.sb_text_channel_settings_change_channel_name)
                            .setView(field)
                            .setPositiveButton(R.string.sb_text_button_save) { _, _ ->
                                fragment.updateChannelName(field.text.toString())
                            }
                            .setNegativeButton(R.string.sb_text_button_cancel, null)
                            .show()
                    }
                    R.string.sb_text_channel_settings_change_channel_image -> fragment.pickChannelImage()
                }
            }
        }
    }
}
