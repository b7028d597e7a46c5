/*
 * Pairs two layout bindings under one LayoutBinding, so both can be passed where a single binding
 * is expected.
 */
package app.chat.binding;

import views.LayoutBinding;

/**
 * Holds a pair of layout parts.
 */
public final class ValueHolderPair implements LayoutBinding {
    public final LayoutBinding first;
    public final LayoutBinding second;

    public ValueHolderPair(LayoutBinding first, LayoutBinding second) {
        this.first = first;
        this.second = second;
    }
}
