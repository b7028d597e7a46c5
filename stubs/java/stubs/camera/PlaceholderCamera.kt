/*
 * Stand-in for the device's camera (CameraX preview and image analysis have no camera under
 * Robolectric): each preview frame is a plain placeholder image, a light card on a dark
 * background, the card held where the capture window lies, so the capture screen's on-device
 * checks find the document's four edges in it. The capture activity asks it for frames of the
 * preview's size.
 */
package stubs.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF

object PlaceholderCamera {

    /** When set, the card is left out: the frame shows an empty background. */
    @JvmStatic
    var documentInView: Boolean = true

    @JvmStatic
    fun frame(width: Int, height: Int, window: RectF): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(40, 40, 40))
        if (documentInView) {
            val left = window.left.toInt().coerceIn(0, bitmap.width)
            val top = window.top.toInt().coerceIn(0, bitmap.height)
            val right = window.right.toInt().coerceIn(left, bitmap.width)
            val bottom = window.bottom.toInt().coerceIn(top, bitmap.height)
            val row = IntArray(right - left) { Color.rgb(200, 205, 210) }
            for (y in top until bottom) bitmap.setPixels(row, 0, row.size, left, y, row.size, 1)
        }
        return bitmap
    }
}
