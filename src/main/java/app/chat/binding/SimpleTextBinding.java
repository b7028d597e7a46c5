/*
 * Pairs a ConstraintLayout root with one text view; it has no inflate method and only stores views
 * the caller already holds.
 */
package app.chat.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.LayoutBinding;

public final class SimpleTextBinding implements LayoutBinding {

    public final ConstraintLayout rootView;

    public final AppCompatTextView text;

    public SimpleTextBinding(ConstraintLayout rootView, AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }
}
