package app.chat.binding;

import android.widget.FrameLayout;

import v5.ViewBinding;

/**
 * Same shape as FramePairBinding; both frames come straight from the caller.
 */
public final class FrameContainerBinding implements ViewBinding {
  public final FrameLayout primaryFrame;

  public final FrameLayout secondaryFrame;

  public FrameContainerBinding(FrameLayout primaryFrame, FrameLayout secondaryFrame) {
    this.primaryFrame = primaryFrame;
    this.secondaryFrame = secondaryFrame;
  }
}
