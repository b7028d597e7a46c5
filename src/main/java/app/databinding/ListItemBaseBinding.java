/*
 * Holds a single NormeLioListItemView, and its factory inflates the list item layout and wraps it
 * in ListItemBinding2.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView;
import com.normelio.prod.normelio_app_android.R;

public abstract class ListItemBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final NormeLioListItemView listItemView;

    public ListItemBaseBinding(Object bindingComponent, View root, NormeLioListItemView listItemView) {
        // A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0);
        this.listItemView = listItemView;
    }

    /**
     * Inflates lynk_co_base_list_item and binds it; with attachToParent the bound root is added to
     * parent.
     */
    public static ListItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the item view itself, which ListItemBinding2 casts as its
        // root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.lynk_co_base_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built after any addView call, over the same root view.
        return new ListItemBinding2(null, root);
    }
}
