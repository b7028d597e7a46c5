/*
 * Asks the profile screen to show the photo gallery permission dialog. It passes the title,
 * message, open-settings and cancel string resources in that order.
 */
package mypages

import com.normelio.prod.normelio_app_android.R

class GalleryPermissionAction(private val owner: EditProfileFragment) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        owner.showConfirmDialog(
            R.string.edit_profile_photo_gallery_permission_dialog_title,
            R.string.edit_profile_photo_gallery_permission_dialog_message,
            R.string.edit_profile_photo_gallery_permission_dialog_open_settings,
            R.string.edit_profile_photo_gallery_permission_dialog_cancel
        )
    }
}
