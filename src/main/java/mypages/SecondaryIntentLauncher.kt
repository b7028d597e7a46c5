/*
 * Forwards the intent to the profile screen's pickImageLauncher to start picking an image.
 */
package mypages

import android.content.Intent

class SecondaryIntentLauncher(private val owner: EditProfileFragment) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        owner.pickImageLauncher.launch(intent)
    }
}
