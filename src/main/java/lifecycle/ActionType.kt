package lifecycle

import android.content.Intent

/** The screen that starts an activity for a result on a launcher's behalf. */
interface ActionType {
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
