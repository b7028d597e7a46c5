/*
 * Wraps an Android Drawable as a Compose Painter whose lifecycle follows remembering: once
 * remembered it attaches the callback, becomes visible and starts animating, and once forgotten or
 * abandoned it reverses those steps. Invalidations from the drawable arrive through the callback
 * as state changes that the draw pass reads, so redraws follow animation frames.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal class DrawablePainter(
  val drawable: Drawable,
) : Painter(), RememberObserver {
  internal val invalidateCount = mutableStateOf(0)
  internal val drawableIntrinsicSize = mutableStateOf(drawableSize(drawable))

  private val callback by lazy {
    DrawableCallback(this)
  }

  /**
   * Negative intrinsic dimensions mean the drawable has no natural size, so its bounds stay unset
   * until the first draw sizes them.
   */
  init {
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
      drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
  }

  override fun onRemembered() {
    drawable.callback = callback
    drawable.setVisible(true, true)
    (drawable as? Animatable)?.start()
  }

  /**
   * Abandonment gets the same teardown as forgetting.
   */
  override fun onAbandoned() {
    onForgotten()
  }

  override fun onForgotten() {
    (drawable as? Animatable)?.stop()
    drawable.setVisible(false, false)
    drawable.callback = null
  }

  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    drawable.colorFilter = colorFilter?.asAndroidColorFilter()
    return true
  }

  override fun applyAlpha(alpha: Float): Boolean {
    // Compose alpha runs from 0 to 1 while the drawable takes 0 to 255; for example, 0.5 becomes
    // 127.5, which rounds to 128.
    drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
    return true
  }

  override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean =
    drawable.setLayoutDirection(
      when (layoutDirection) {
        LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
        LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
      },
    )

  override val intrinsicSize: Size
    get() = drawableIntrinsicSize.value

  override fun DrawScope.onDraw() {
    val canvas = drawContext.canvas

    // Reading the counter makes this draw re-run whenever the drawable invalidates
    invalidateCount.value

    // Update the Drawable's bounds
    drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

    // Restoring in finally keeps any canvas state the drawable changes, or a throw from draw, from
    // leaking into later drawing.
    try {
      canvas.save()
      drawable.draw(canvas.nativeCanvas)
    } finally {
      canvas.restore()
    }
  }
}
