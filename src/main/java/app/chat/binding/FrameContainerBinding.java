/*
 * Holds the two frame layouts of a container as public final references, storing exactly what its
 * constructor is given.
 */
package app.chat.binding;

import android.widget.FrameLayout;

import views.LayoutBinding;

public final class FrameContainerBinding implements LayoutBinding {
  public final FrameLayout primaryFrame;

  public final FrameLayout secondaryFrame;

  public FrameContainerBinding(FrameLayout primaryFrame, FrameLayout secondaryFrame) {
    this.primaryFrame = primaryFrame;
    this.secondaryFrame = secondaryFrame;
  }
}
