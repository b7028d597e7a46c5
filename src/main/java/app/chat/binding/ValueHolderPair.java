package app.chat.binding;

import views.LayoutBinding;
import parts.LayoutPart;

/**
 * Holds a pair of layout parts.
 */
public final class ValueHolderPair implements LayoutBinding {
    public final LayoutPart first;
    public final LayoutPart second;

    public ValueHolderPair(LayoutPart first, LayoutPart second) {
        this.first = first;
        this.second = second;
    }
}
