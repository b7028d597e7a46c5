/*
 * Abstract binding that exposes a ComposeView and a ConstraintLayout field named root; inflate
 * builds fragment_data_privacy and returns a ComposeViewBinding2 over it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public abstract class ComposeLayoutBinding extends ViewDataBinding {
    public static final int layoutId = 0;
    public final ComposeView composeView;
    /**
     * Set from the constructor's ConstraintLayout argument, not from the View that is passed to
     * ViewDataBinding.
     */
    public final ConstraintLayout root;

    public ComposeLayoutBinding(Object bindingComponent, View root, ComposeView composeView, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, 0);
        this.composeView = composeView;
        this.root = constraintLayout;
    }

    /**
     * Inflates fragment_data_privacy and binds it; with attachToParent the bound root is added to
     * parent.
     */
    public static ComposeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout root itself, which the binding is built from; the
        // root is added to parent only when asked, so parent may be null only when attachToParent
        // is false.
        View root = inflater.inflate(R.layout.fragment_data_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComposeViewBinding2(null, root);
    }
}
