/*
 * Shared helpers: a lazily created main-looper Handler used to schedule drawable frames, and a
 * size reader that reports Size.Unspecified when either intrinsic dimension is negative.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size
import kotlin.LazyThreadSafetyMode

internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

internal fun drawableSize(drawable: Drawable) = if (drawable.intrinsicWidth >= 0 &&
  drawable.intrinsicHeight >= 0
) {
  Size(
    drawable.intrinsicWidth.toFloat(),
    drawable.intrinsicHeight.toFloat(),
  )
} else {
  Size.Unspecified
}
