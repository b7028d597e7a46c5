package norneno

import android.app.Activity
import androidx.compose.material.ModalBottomSheetState

/**
 * Finishes the activity only after flow.hide() returns; a null activity is skipped.
 */
suspend fun finishActivityCoroutine(flow: ModalBottomSheetState, activity: Activity?) {
    flow.hide()
    activity?.finish()
}
