package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import chatfragments.OpenChannelFragment
import com.normelio.prod.normelio_app_android.R
import dialogs.DialogListItem
import listeners.ItemClickListener

/**
 * A list dialog's row click, handed to [target]; [kind] 7 (the only one written): the attach dialog
 * of an [OpenChannelFragment], whose row opens the camera (photo or video), the gallery or the
 * document picker. An app that cannot take the intent gets the row's error toast.
 */
class AttachDialogItemClickListener(private val target: Any, private val kind: Int) : ItemClickListener<DialogListItem> {
    override fun onItemClick(view: View, position: Int, data: DialogListItem) {
        val fragment = target as OpenChannelFragment
        val key = data.key
        val intent = when (key) {
            R.string.sb_text_channel_input_camera -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            R.string.sb_text_channel_input_take_video -> Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            R.string.sb_text_channel_input_gallery ->
                Intent(Intent.ACTION_PICK).setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            else -> Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        }
        try {
            fragment.startActivity(intent)
        } catch (e: Exception) {
            fragment.toastError(
                when (key) {
                    R.string.sb_text_channel_input_camera, R.string.sb_text_channel_input_take_video -> R.string.sb_text_error_open_camera
                    R.string.sb_text_channel_input_gallery -> R.string.sb_text_error_open_gallery
                    else -> R.string.sb_text_error_open_file
                }
            )
        }
    }
}
