/*
 * Pairs two FrameLayout references supplied by the caller into one binding; it inflates nothing
 * and does no ID lookups.
 */
package app.chat.binding;

import android.widget.FrameLayout;

import views.LayoutBinding;

public final class DualFrameBinding implements LayoutBinding {
  public final FrameLayout firstFrame;

  public final FrameLayout secondFrame;

  public DualFrameBinding(FrameLayout firstFrame, FrameLayout secondFrame) {
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
  }
}
