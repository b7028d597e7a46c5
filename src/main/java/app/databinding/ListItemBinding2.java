/*
 * Binds a layout whose root is the list item view and passes that view straight to
 * ListItemBaseBinding. Its only state, mDirtyFlags, is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, which assigns no values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView;

public final class ListItemBinding2 extends ListItemBaseBinding {
    public long mDirtyFlags;

    public ListItemBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the root itself is the NormeLioListItemView, taken from index 0.
        super(bindingComponent, root, (NormeLioListItemView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // Every bit is set until invalidateAll below narrows the value to 1.
        this.mDirtyFlags = -1;
        // listItemView is the root taken from slot 0, so this clears the root's tag after
        // mapBindings has read it.
        this.listItemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; executeBindings resets it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is stored; every call reports success.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind step.
            this.mDirtyFlags = 0;
        }
    }

}
