package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView;

public abstract class ListItemBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final NormeLioListItemView listItemView;

    public ListItemBaseBinding(Object bindingComponent, View root, NormeLioListItemView listItemView) {
        // No local fields are observed. The list item view is the only view held.
        super(bindingComponent, root, 0);
        this.listItemView = listItemView;
    }
}
