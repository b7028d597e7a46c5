/*
 * Drives a MotionLayout transition from the scroll of an enclosing AppBarLayout. When attached
 * directly inside one, the toolbar registers itself as the offset listener. Each offset change
 * then sets the transition progress to the fraction the app bar has collapsed.
 */
package eu.normelio.module.carsharing.core.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

import com.google.android.material.appbar.AppBarLayout


class CollapsibleToolbar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    val parent = parent
    if (parent is AppBarLayout) {
      // Register this toolbar once in the app bar's offset listener list
      parent.addOnOffsetChangedListener(this)
    }
  }

  override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
    // verticalOffset runs from 0 when expanded down to minus totalScrollRange when collapsed. For
    // example, an offset of -120 with a range of 240 gives progress 0.5.
    progress =
      (-verticalOffset).toFloat() / appBarLayout?.totalScrollRange?.toFloat()!!
  }
}
