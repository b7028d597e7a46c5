/*
 * Pairs two frame layouts as public final references; no inflation or lookup happens here, only
 * the constructor's assignment.
 */
package app.chat.binding;

import android.widget.FrameLayout;

import views.LayoutBinding;

public final class FramePairBinding implements LayoutBinding {
  public final FrameLayout primaryFrame;

  public final FrameLayout secondaryFrame;

  public FramePairBinding(FrameLayout primaryFrame, FrameLayout secondaryFrame) {
    this.primaryFrame = primaryFrame;
    this.secondaryFrame = secondaryFrame;
  }
}
