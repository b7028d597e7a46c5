package app.view

import android.view.View

/**
 *  Declares a method that returns an instance of a [View]
 */

interface ViewProvider<T : View> : ViewHolderBase {

    /**
     * Generic so callers get the concrete View subclass without casting.
     */
    fun getView(): T
}
