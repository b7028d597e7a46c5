/*
 * Ends the loading placeholder by hiding the shimmer layout, stopping its animation, and then
 * making listContainer visible.
 */
package eu.normelio.module.myvehicle.fragments

import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.utils.view.gone
import eu.normelio.module.myvehicle.utils.view.visible

// Hides the shimmer placeholder and shows the list
private class ValidCarStateUpdate(private val fragment: MainViewFragment): () -> Unit {
    /**
     * Each line calls view!!, which throws once the fragment's view is gone, so run this only
     * while the view exists.
     */
    override fun invoke() {
        fragment.view!!.findViewById<ShimmerFrameLayout>(R.id.shimmerAnimation).gone()
        fragment.view!!.findViewById<ShimmerFrameLayout>(R.id.shimmerAnimation)?.stopShimmer()
        fragment.view!!.findViewById<FrameLayout>(R.id.listContainer).visible()
    }
}
