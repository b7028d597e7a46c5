/*
 * Passes the given intent to the profile screen's image picker launcher.
 */
package mypages

import android.content.Intent

class PrimaryIntentLauncher(private val owner: EditProfileFragment) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        owner.pickImageLauncher.launch(intent)
    }
}
