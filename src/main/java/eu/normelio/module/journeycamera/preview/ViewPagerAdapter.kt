/*
 * Supplies the preview pager with one ItemViewerFragment per media file, passing each page the
 * file's id and the shared header listener. Only the current page is resumed, which lets each page
 * release its player when it is left.
 */
package eu.normelio.module.journeycamera.preview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import eu.normelio.module.journeycamera.gallery.MediaFile

internal class ViewPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val list: List<MediaFile>,
    private val headerListener: HeaderInteractor,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Replacing the list notifies the pager to read the count and titles again.
     */
    var items: List<MediaFile> = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = items.size

    override fun getItem(position: Int): Fragment =
        with(items[position]) {
            // Pages get only the id; each fragment looks its file up in the shared view model.
            ItemViewerFragment.newInstance(id, headerListener)
        }

    override fun getPageTitle(position: Int) = items[position].fileName
}
