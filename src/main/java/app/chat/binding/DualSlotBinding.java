package app.chat.binding;

import views.LayoutBinding;

/**
 * Holds two bindings passed in by the caller. Nothing is inflated.
 */
public final class DualSlotBinding implements LayoutBinding {
  public final LayoutBinding first;

  public final LayoutBinding second;

  public DualSlotBinding(LayoutBinding first, LayoutBinding second) {
    this.first = first;
    this.second = second;
  }
}
