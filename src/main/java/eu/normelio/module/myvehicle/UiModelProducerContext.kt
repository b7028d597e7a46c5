/*
 * Extends the UI model context with an inflater and a parent container so producers can build
 * views for the fragment.
 */
package eu.normelio.module.myvehicle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

class UiModelProducerContext(
    val layoutInflater: LayoutInflater,
    val fragment: Fragment,
    val container: ViewGroup,
    scope: CoroutineScope) : UiModelContext(fragment, scope) {

    fun inflate(layoutId: Int): View {
        // Passing false gives the view the container's layout params without attaching it, so
        // callers must add it themselves.
        return this@UiModelProducerContext.layoutInflater.inflate(layoutId, container, false)
    }
}
