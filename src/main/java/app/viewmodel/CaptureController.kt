package app.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A capture screen's list of items as BackgroundTask clears it: the observed list (emptied in
 * place), whether it has been cleared, and the main-thread handler its callbacks are posted on.
 */
class CaptureController {
    val items = MutableLiveData<MutableList<Any?>>()

    var isCleared = false

    val dispatcher = Handler(Looper.getMainLooper())
}
