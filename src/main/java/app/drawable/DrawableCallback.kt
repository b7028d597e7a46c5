/*
 * Bridges a Drawable's callbacks into Compose: each invalidation bumps the painter's observed
 * counter and refreshes its intrinsic size, while scheduled frames are posted to the main-thread
 * handler.
 */
package app.drawable

import android.graphics.drawable.Drawable

internal class DrawableCallback(private val painter: DrawablePainter) : Drawable.Callback {

  override fun invalidateDrawable(d: Drawable) {
    painter.invalidateCount.value++
    painter.drawableIntrinsicSize.value = drawableSize(painter.drawable)
  }

  override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
    mainHandler.postAtTime(what, `when`)
  }

  override fun unscheduleDrawable(d: Drawable, what: Runnable) {
    mainHandler.removeCallbacks(what)
  }
}
