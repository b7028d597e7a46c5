package app.chat.binding;

import views.LayoutBinding;
import parts.LayoutPart;

/**
 * Stores two layout parts as given. Neither is checked for null.
 */
public final class ValuePairHolder implements LayoutBinding {
    public final LayoutPart first;
    public final LayoutPart second;

    public ValuePairHolder(LayoutPart first, LayoutPart second) {
        this.first = first;
        this.second = second;
    }
}
