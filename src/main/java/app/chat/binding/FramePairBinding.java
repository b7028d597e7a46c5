package app.chat.binding;

import android.widget.FrameLayout;

import v5.ViewBinding;

/**
 * Carries two frames given by the caller; this class does no lookup.
 */
public final class FramePairBinding implements ViewBinding {
  public final FrameLayout primaryFrame;

  public final FrameLayout secondaryFrame;

  public FramePairBinding(FrameLayout primaryFrame, FrameLayout secondaryFrame) {
    this.primaryFrame = primaryFrame;
    this.secondaryFrame = secondaryFrame;
  }
}
