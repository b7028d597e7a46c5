/*
 * Binds a dialog layout with a title, a description and update and later buttons, and passes the
 * two buttons to TwoButtonDialogBaseBinding. There are no includes, variables or observed fields,
 * so mDirtyFlags only goes from the invalidate bit 1 back to 0 in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public final class SoftKillDialogBinding extends TwoButtonDialogBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot map: title 1, description 2, update button 3, later button 4; slot 0 is the root.
        sViewsWithIds.put(R.id.sof_kill_title, 1);
        sViewsWithIds.put(R.id.soft_kill_description, 2);
        sViewsWithIds.put(R.id.update_btn, 3);
        sViewsWithIds.put(R.id.later_btn, 4);
    }

    public SoftKillDialogBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots and no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SoftKillDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base takes root first and the component last; the later button is slot 4 and the
        // update button slot 3, so swapping them would wire the buttons the wrong way round.
        super(root, (Button) bindings[4], (Button) bindings[3], bindingComponent);
        // Every bit is set until invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1;
        TextView textView = (TextView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from it.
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
