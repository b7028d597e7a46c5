package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a ComposeView inside a ConstraintLayout that is also the root.
 */
public abstract class ComposeContainerBaseBinding extends ViewDataBinding {
    public static final  int NO_FLAGS = 0;
    public  final ComposeView composeView;

    public  final ConstraintLayout containerLayout;


    public ComposeContainerBaseBinding(Object _bindingComponent, View _root, ComposeView composeView, ConstraintLayout containerLayout) {
        // Zero local field slots, since nothing here is observed and there is no included binding.
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
        this.containerLayout = containerLayout;
    }
}
