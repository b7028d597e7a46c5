package app.chat.binding;

import slot.Slot;
import views.LayoutBinding;

/**
 * Holds two Slot instances passed in by the caller. Nothing is inflated.
 */
public final class DualSlotBinding implements LayoutBinding {
  public final Slot first;

  public final Slot second;

  public DualSlotBinding(Slot first, Slot second) {
    this.first = first;
    this.second = second;
  }
}
