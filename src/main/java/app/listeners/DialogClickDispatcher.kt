package app.listeners

import android.app.Dialog
import android.view.View
import app.media.MediaSource
import app.ui.imagepicker.ImagePickerLauncher
import mypages.EditProfileFragment
import mypages.ProfileImageResultHandler

/**
 * Click listener of the profile-picture dialog's "choose photo" option; [kind] 1 takes the dialog
 * and the edit-profile screen. Picks from the gallery with the same square crop and size limits as
 * the camera option (ActionClickListener kind 1), which needs no permission.
 */
class DialogClickDispatcher(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val dialog = target as Dialog
                val fragment = payload as EditProfileFragment
                dialog.dismiss()
                val picker = ImagePickerLauncher(fragment)
                picker.imageProvider = MediaSource.GALLERY
                picker.cropX = 1.0f
                picker.cropY = 1.0f
                picker.cropEnabled = true
                picker.maxFileSize = 1024 * 1024L
                picker.maxWidth = 1080
                picker.maxHeight = 1080
                picker.chooseProvider(ProfileImageResultHandler(fragment))
            }
        }
    }
}
