/*
 * Renders a view into a transparent ARGB_8888 bitmap at its natural size: unspecified measure
 * specs let it choose its own size, and it is then laid out at the origin and drawn.
 */
package eu.normelio.module.lynkcotheme.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

fun View.convertToBitmap(): Bitmap {
    val measureSpec: Int = View.MeasureSpec.makeMeasureSpec(
        View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED
    )
    measure(measureSpec, measureSpec)
    layout(0, 0, measuredWidth, measuredHeight)
    val b = Bitmap.createBitmap(
        measuredWidth,
        measuredHeight, Bitmap.Config.ARGB_8888
    )
    b.eraseColor(Color.TRANSPARENT)
    val c = Canvas(b)
    draw(c)
    return b
}
