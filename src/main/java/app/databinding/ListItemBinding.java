/*
 * Concrete binding for a list row with left and right images and title, subtitle and right text
 * views, built on ListItemBaseBinding2. It has no variables or observed fields. The constructor
 * maps the views and marks the binding dirty, and a rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.normelio.prod.normelio_app_android.R;

public final class ListItemBinding extends ListItemBaseBinding2 {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root ConstraintLayout, 1 left_image, 2 title_tv, 3 subtitle_tv, 4
        // right_image, 5 right_tv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the base constructor's order 1, 4, 5, 3, 2: left image, right image, right
        // text, subtitle, title; swapping two views of the same type would bind the wrong view
        // without any error.
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[3], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag; it is set here and cleared by executeBindings.
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        ListItemBinding.viewsWithIds.put(R.id.left_image, 1);
        ListItemBinding.viewsWithIds.put(R.id.title_tv, 2);
        ListItemBinding.viewsWithIds.put(R.id.subtitle_tv, 3);
        ListItemBinding.viewsWithIds.put(R.id.right_image, 4);
        ListItemBinding.viewsWithIds.put(R.id.right_tv, 5);
    }
}
