package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeLayoutBinding extends ViewDataBinding {
    public static final int layoutId = 0;
    public final ComposeView composeView;
    public final ConstraintLayout root;

    public ComposeLayoutBinding(Object bindingComponent, View root, ComposeView composeView, ConstraintLayout constraintLayout) {
        // No observable local fields; holds a ComposeView and its ConstraintLayout container.
        super(bindingComponent, root, 0);
        this.composeView = composeView;
        this.root = constraintLayout;
    }
}
