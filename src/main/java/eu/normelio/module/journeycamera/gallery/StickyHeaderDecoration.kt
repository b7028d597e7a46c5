/*
 * Draws a sticky section header over the gallery list: on each draw pass it asks the adapter for
 * the title of the topmost visible row, puts it into a header view, then measures, lays out and
 * paints that view above the rows. The header is inflated without a parent and never added to the
 * hierarchy, so it must be measured and laid out by hand before every draw.
 */
package eu.normelio.module.journeycamera.gallery

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import eu.normelio.module.journeycamera.databinding.ViewStickyHeaderBinding

internal class StickyHeaderDecoration(private val adapter: MediaAdapter, root: View) :
    RecyclerView.ItemDecoration() {


    /**
     * Inflated on the first draw from the root view's context and reused for every later pass.
     */
    private val headerBinding by lazy {
        ViewStickyHeaderBinding.inflate(LayoutInflater.from(root.context))
    }
    private val headerView get() = headerBinding.root


    private fun drawHeaderView(canvas: Canvas) {
        canvas.apply {
            // Saving and restoring keeps any canvas state the header's drawing changes from
            // leaking into later drawing.
            save()
            headerView.draw(canvas)
            restore()
        }
    }

    private fun layoutHeaderView(topView: View?) {
        if (topView == null) return
        headerView.apply {
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(headerBinding.tvStickyHeader.maxWidth, View.MeasureSpec.EXACTLY)
            // An unspecified height lets the header take its natural height, which then becomes
            // the bottom of its layout.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            measure(widthSpec, heightSpec)
            layout(
                headerBinding.tvStickyHeader.left,
                0,
                headerBinding.tvStickyHeader.maxWidth,
                measuredHeight
            )
        }

    }

    /**
     * Runs after the rows are drawn, so the header paints on top of them.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val topChildPos = parent.getChildAt(0)
        val topChildPosition = parent.getChildAdapterPosition(topChildPos)
        val title = adapter.getHeaderTitleForCurrentPosition(topChildPosition)
        headerBinding.tvStickyHeader.text = title
        layoutHeaderView(topChildPos)
        drawHeaderView(canvas)
    }
}
