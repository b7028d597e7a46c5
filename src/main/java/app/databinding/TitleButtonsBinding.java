/*
 * Binds a layout with a title, a subtitle and primary and secondary buttons, and hands all four
 * views to TitleButtonsBaseBinding. mapBindings fills five slots from sViewsWithIds with no
 * includes. With no variables or observed fields, mDirtyFlags only moves between the invalidate
 * bit 1 and 0.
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

public final class TitleButtonsBinding extends TitleButtonsBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot map: title 1, subtitle 2, secondary button 3, primary button 4; slot 0 is the root.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.subtitle_tv, 2);
        sViewsWithIds.put(R.id.secondary_btn, 3);
        sViewsWithIds.put(R.id.primary_btn, 4);
    }

    public TitleButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TitleButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Root comes first and the component last, with slots in reverse order: primary 4,
        // secondary 3, subtitle 2, title 1.
        super(root, (Button) bindings[4], (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1], bindingComponent);
        // Every bit is set until invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1;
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
            // Clearing the flag completes the bind; no view values are set.
            this.mDirtyFlags = 0;
        }
    }

}
