/*
 * Intent callback that launches each given Intent through the fragment's activityLauncher.
 */
package mypages

import android.content.Intent

class ActivityLaunchForwarder(private val fragment: EditProfileFragment) : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        fragment.activityLauncher.launch(it)
    }
}
