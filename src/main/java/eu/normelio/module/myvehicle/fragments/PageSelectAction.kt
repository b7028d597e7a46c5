/*
 * Moves the secondary carousel info and the ViewPager2 to position pos together, and the pager
 * jumps there without a smooth scroll.
 */
package eu.normelio.module.myvehicle.fragments

import androidx.viewpager2.widget.ViewPager2
import eu.normelio.module.myvehicle.R

// Selects correct page in viewPager and scrollList
private class PageSelectAction(private val fragment: MainViewFragment, private val pos: Int): () -> Unit {
    override fun invoke() {
        fragment.updateSecondaryCarouselInfo(pos)
        // view!! throws if the fragment has no view, so invoke only while its view exists.
        fragment
            .view!!
            .findViewById<ViewPager2>(R.id.viewPager)
            ?.setCurrentItem(pos, false)
    }
}
