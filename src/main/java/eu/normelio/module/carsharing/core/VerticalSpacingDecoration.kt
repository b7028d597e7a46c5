/*
 * Gives every RecyclerView item except the first a top offset taken from a dimension resource, so
 * spacing appears only between items; a null context yields zero spacing.
 */
package eu.normelio.module.carsharing.core

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingDecoration(context: Context?, @DimenRes val dimensionRes: Int) : RecyclerView.ItemDecoration() {

    private val offset: Int = context?.resources?.getDimensionPixelSize(dimensionRes) ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildLayoutPosition(view) != 0)
            outRect.top = offset
    }
}
