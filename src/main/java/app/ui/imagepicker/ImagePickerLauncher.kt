/*
 * Builds the launch intent for the image picker activity from its mutable options, and asks the
 * user to choose camera or gallery when both sources are allowed. chooseProvider either hands the
 * intent straight to the caller or waits for a choice in a dialog, stores it in imageProvider, and
 * only then builds the intent. When no choice is made, no intent is produced.
 */
package app.ui.imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.media.MediaSource
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.normelio.prod.normelio_app_android.R
import listener.ResultListener
import mypages.EditProfileFragment
import ui.dialogs.CameraClickListener
import ui.dialogs.CancelListener
import ui.dialogs.EmptyDismissListener
import ui.dialogs.GalleryClickListener
import ui.dialogs.NullResultClickListener

class ImagePickerLauncher(fragment: EditProfileFragment) {

    /**
     * requireActivity throws if the fragment is not attached, so construct this only while it is.
     */
    val activity: Activity = fragment.requireActivity()

    var imageProvider = MediaSource.BOTH
    val mimeTypes = arrayOf<String>()
    var cropEnabled = false
    var cropX = 0F
    var cropY = 0F
    var maxWidth = 0
    var maxHeight = 0
    var maxFileSize = 0L

    /**
     * Reads the option fields at call time, so set them first; the save directory is always passed
     * as null.
     */
    fun createIntent(): Intent {
        val intent = Intent(activity, ImagePickerActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("extra.image_provider", imageProvider)
        bundle.putStringArray("extra.mime_types", mimeTypes)
        bundle.putBoolean("extra.crop", cropEnabled)
        bundle.putFloat("extra.crop_x", cropX)
        bundle.putFloat("extra.crop_y", cropY)
        bundle.putInt("extra.max_width", maxWidth)
        bundle.putInt("extra.max_height", maxHeight)
        bundle.putLong("extra.image_max_size", maxFileSize)
        bundle.putString("extra.save_directory", null)
        intent.putExtras(bundle)
        return intent
    }

    fun chooseProvider(onIntent:(Intent)->Unit) {
        if (imageProvider == MediaSource.BOTH) {
            val listener = object: ResultListener<MediaSource> {
                override fun onResult(result: MediaSource?) {
                    when (result) {
                        // A null choice ends the flow without calling onIntent.
                        null -> { /* NO-OP */ }
                        else -> {
                            // Storing the choice changes later calls: unless the choice is BOTH,
                            // they skip the dialog.
                            imageProvider = result
                            val intent = createIntent()
                            onIntent(intent)
                        }
                    } }

            }

            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_app, null)

            val dlg = AlertDialog.Builder(activity)
            dlg.setTitle(R.string.title_choose_image_provider)
            dlg.setView(view)
            dlg.setOnCancelListener(CancelListener(listener))
            dlg.setNegativeButton(R.string.action_cancel, NullResultClickListener(listener))
            dlg.setOnDismissListener(EmptyDismissListener())

            val dialog = dlg.show()

            // Click listeners are set after show because they take the shown dialog.
            view.findViewById<View>(R.id.lytCameraPick).setOnClickListener(CameraClickListener(listener, dialog))
            view.findViewById<View>(R.id.lytGalleryPick).setOnClickListener(GalleryClickListener(listener, dialog))
        } else {
            onIntent(createIntent())
        }
    }
}
