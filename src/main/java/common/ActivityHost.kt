package common

import android.app.Activity

/**
 * Gives the activity that last finished its onCreate (MainActivity sets it), for code that needs
 * one outside the activity.
 */
object ActivityHost {
    var activityProvider: (() -> Activity)? = null
}
