package mypages

import android.view.View
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView

/**
 * Keeps only NormeLioListItemView children that are VISIBLE; INVISIBLE and GONE views fail.
 */
object VisibleListItemFilter : (View) -> Boolean {

    override operator fun invoke(it: View): Boolean =
        it is NormeLioListItemView && it.visibility == View.VISIBLE
}
