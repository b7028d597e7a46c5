/*
 * Binds a four-slot view tree holding a title and two buttons, with no includes and no variables.
 * None of the mapped views is passed to the base class; they are only cast. The public constructor
 * maps the hierarchy with the id table, and the private one casts slots and marks the binding
 * dirty. One dirty flag is the shared state: invalidateAll sets it and executeBindings clears it.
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

public final class TwoButtonDialogBinding extends ViewBindingBase {
    /**
     * Ids for slots 1 to 3: the title in 1, the primary button in 2 and the secondary button in 3.
     */
    public static final SparseIntArray viewIndexes;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.title_tv, 1);
        viewIndexes.put(R.id.primary_btn, 2);
        viewIndexes.put(R.id.secondary_btn, 3);
    }

    public TwoButtonDialogBinding(DataBindingComponent bindingComponent, View view) {
        // Array size 4 covers the root plus three id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, (ViewDataBinding.IncludedLayouts) null, viewIndexes));
    }

    private TwoButtonDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        // -1 sets every bit until invalidateAll assigns 1.
        this.mDirtyFlags = -1;
        // views without a field are still type-checked
        Button primaryButton = (Button) bindings[2];
        Button secondaryButton = (Button) bindings[3];
        TextView titleText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag plus requestRebind schedules one empty binding pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from construction until executeBindings clears the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; no view receives a bound value.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // No variables are stored; every id is reported as accepted.
        return true;
    }
}
