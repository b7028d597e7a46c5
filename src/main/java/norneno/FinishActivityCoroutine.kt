package norneno

import android.app.Activity
import c1.x2_2

/**
 * Finishes the activity only after flow.b() returns; a null activity is skipped.
 */
suspend fun finishActivityCoroutine(flow: x2_2, activity: Activity?) {
    flow.b()
    activity?.finish()
}
