package app.chat.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import v5.a_2;

/**
 * Holds the root layout and its single text view. This class has no inflate method.
 */
public final class SimpleTextBinding implements a_2 {

    public final ConstraintLayout rootView;

    public final AppCompatTextView text;

    public SimpleTextBinding(ConstraintLayout rootView, AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }
}
