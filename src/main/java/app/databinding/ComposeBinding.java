package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout holding a ComposeView inside a ConstraintLayout.
 */
public abstract class ComposeBinding extends ViewDataBinding {
    public static final int layoutId = 0;
    public final ComposeView composeView;
    public final ConstraintLayout constraintLayout;

    public ComposeBinding(Object bindingComponent, View root, ComposeView composeView, ConstraintLayout constraintLayout) {
        // No observable local fields.
        super(bindingComponent, root, 0);
        this.composeView = composeView;
        this.constraintLayout = constraintLayout;
    }
}
