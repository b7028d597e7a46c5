/*
 * Abstract binding that holds a ComposeView and the ConstraintLayout around it, and has a static
 * inflate factory. The factory inflates the layout, attaches it to the parent if asked, and passes
 * the root to ComposeContainerBinding, which finds both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public abstract class ComposeContainerBaseBinding extends ViewDataBinding {
    public static final  int NO_FLAGS = 0;
    public  final ComposeView composeView;

    public  final ConstraintLayout containerLayout;


    public ComposeContainerBaseBinding(Object _bindingComponent, View _root, ComposeView composeView, ConstraintLayout containerLayout) {
        // Passing 0 as the observed-field count means no local field is watched for changes.
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
        this.containerLayout = containerLayout;
    }

    /**
     * Inflates fragment_help_and_support and binds it; with attachToParent the bound root is added
     * to parent.
     */
    public static ComposeContainerBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets parent supply layout params, and
        // addView then attaches the root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_help_and_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComposeContainerBinding(null, root);
    }
}
