/*
 * Wraps two LayoutBinding values as one LayoutBinding; the constructor stores both references as
 * given, without checks.
 */
package app.chat.binding;

import views.LayoutBinding;

public final class ValuePairHolder implements LayoutBinding {
    public final LayoutBinding first;
    public final LayoutBinding second;

    public ValuePairHolder(LayoutBinding first, LayoutBinding second) {
        this.first = first;
        this.second = second;
    }
}
