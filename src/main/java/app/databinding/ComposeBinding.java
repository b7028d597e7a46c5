/*
 * Abstract binding that exposes a ComposeView and its ConstraintLayout; inflate builds
 * fragment_communication_preferences and returns a concrete ComposeViewBinding over the new root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public abstract class ComposeBinding extends ViewDataBinding {
    public static final int layoutId = 0;
    public final ComposeView composeView;
    public final ConstraintLayout constraintLayout;

    public ComposeBinding(Object bindingComponent, View root, ComposeView composeView, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, 0);
        this.composeView = composeView;
        this.constraintLayout = constraintLayout;
    }

    /**
     * Inflates fragment_communication_preferences and binds it; with attachToParent the bound root
     * is added to parent.
     */
    public static ComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which the binding
        // needs, instead of parent; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_communication_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComposeViewBinding(null, root);
    }
}
