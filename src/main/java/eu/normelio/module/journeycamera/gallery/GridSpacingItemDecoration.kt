/*
 * Sets item offsets in a RecyclerView grid split into sections by headers, counting each item's
 * column from the nearest preceding header, not from the adapter position.
 */
package eu.normelio.module.journeycamera.gallery

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val isHeader: (Int) -> Boolean  // Pass header detection logic
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // Get item position
        val index = indexInSection(position)
        val column = index % spanCount // Get column index

        if (isHeader (position)) {
            // Apply spacing to headers
            outRect.left = spacing
            outRect.right = spacing
            outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // Regular grid item spacing
            if (includeEdge) {
                outRect.left = spacing
                outRect.right = spacing
                outRect.top = spacing
                outRect.bottom = spacing
            } else {
                // Splits the spacing across columns so each item gets the same total; with
                // spanCount 3 and spacing 12, columns 0, 1 and 2 get left 0, 4, 8 and right 8, 4,
                // 0.
                outRect.left = spacing * column / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // The first row of each section gets no top offset.
                if (index >= spanCount) {
                    outRect.top = spacing // Top spacing for items
                }
            }
        }
    }

    /**
     * Walks back until the previous position is a header; with a header at 0, position 4 gives
     * index 3.
     */
    private fun indexInSection(position: Int): Int {
        var start = position
        while (start > 0 && !isHeader(start - 1)) start--
        return position - start
    }
}
