/*
 * Builds a new loader overlay view for the given context, sized to fill its parent in both
 * directions; each call returns a fresh view.
 */
package mypages

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView

object LoaderOverlayViewFactory : (Context) -> View {
    override fun invoke(context: Context) : View {
        return LoaderOverlayView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
