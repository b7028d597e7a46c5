/*
 * Intent callback that hands each Intent to the fragment's activityLauncher to launch.
 */
package mypages

import android.content.Intent

class ActivityResultForwarder(private val fragment: EditProfileFragment) : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        fragment.activityLauncher.launch(it)
    }

}
