/*
 * Binds the checkmark row: mapBindings fills four slots (root ConstraintLayout, text, checkmark
 * image, divider), and the constructor hands the three child views to CheckmarkItemBaseBinding.
 * With no variables, includes or observed fields, mDirtyFlags only moves between the invalidate
 * bit 1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public final class CheckmarkItemBinding extends CheckmarkItemBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.textview, 1);
        sViewsWithIds.put(R.id.checkmark, 2);
        // The divider id is read from another module's R class; if the layout's divider carries a
        // different id, slot 3 stays null.
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.divider, 3);
    }

    public CheckmarkItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots, index 0 for the root plus the three ids above, and no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CheckmarkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order: slot 2 is the checkmark image, slot 3 the divider and
        // slot 1 the text.
        super(bindingComponent, root, (ImageView) bindings[2], (View) bindings[3], (TextView) bindings[1]);
        // Every bit is set until invalidateAll below narrows the value to 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used here, and executeBindings clears it.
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
        // No variable is stored; every call is accepted and reported as set.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind step; no view values are set.
            this.mDirtyFlags = 0;
        }
    }

}
