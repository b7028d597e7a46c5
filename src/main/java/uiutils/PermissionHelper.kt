package uiutils

import android.Manifest
import android.os.Build

/** The permissions that the chat UI kit's screens ask for. */
object PermissionHelper {

    /** Reading pictures: READ_MEDIA_IMAGES from Android 13, the storage permission before. */
    @JvmField
    val IMAGE_PERMISSIONS: Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
