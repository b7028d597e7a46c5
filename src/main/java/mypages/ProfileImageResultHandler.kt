package mypages

import android.content.Intent

/**
 * Takes the image picker's intent for a new profile picture and starts it through the fragment's
 * pickImageLauncher, whose result the fragment reads in onPictureResult.
 */
class ProfileImageResultHandler(private val fragment: EditProfileFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.pickImageLauncher.launch(intent)
    }
}
