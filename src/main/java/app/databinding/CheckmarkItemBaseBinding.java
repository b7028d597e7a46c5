/*
 * Holds a checkmark row's image, divider and text views, and its factory inflates the row layout
 * and returns the concrete CheckmarkItemBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public abstract class CheckmarkItemBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final ImageView imageView;
    public final View divider;
    public final TextView textView;

    public CheckmarkItemBaseBinding(Object bindingComponent, View root, ImageView imageView, View divider, TextView textView) {
        // A local field count of 0 means this row observes no nested bindings or observables.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.divider = divider;
        this.textView = textView;
    }

    /**
     * Inflates list_item_market and binds it; with attachToParent the bound root is added to
     * parent.
     */
    public static CheckmarkItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the row's own root rather than parent, and the
        // binding is built over that root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The concrete binding maps its views from the root that was already inflated and, if
        // requested, added to parent.
        return new CheckmarkItemBinding(null, root);
    }
}
