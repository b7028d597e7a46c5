/*
 * Binds a five-slot view tree holding two texts and two buttons, with no includes and no
 * variables. The mapped views are cast but none is passed to the base class. The public
 * constructor maps the hierarchy with the static id table, and the private one verifies the slots
 * and marks the binding dirty. A single dirty flag is the shared state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it.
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

public final class IxsafenCheckBinding extends PlainBaseBinding {
    /**
     * Slots 1 to 4 hold the title, description, proceed and later views; slot 0 is the root.
     */
    public static final SparseIntArray viewIndexes;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.ixsafen_check_title, 1);
        viewIndexes.put(R.id.ixsafen_check_description, 2);
        viewIndexes.put(R.id.proceed_btn, 3);
        viewIndexes.put(R.id.later_btn, 4);
    }

    public IxsafenCheckBinding(DataBindingComponent bindingComponent, View view) {
        // Array size 5 covers the root plus the four id-mapped views. Null includes means no
        // nested binding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, (ViewDataBinding.IncludedLayouts) null, viewIndexes));
    }

    private IxsafenCheckBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, bindingComponent);
        // -1L sets every bit, until invalidateAll below sets exactly 1.
        this.mDirtyFlags = -1L;
        // views without a field are still type-checked
        Button laterButton = (Button) bindings[4];
        TextView descriptionText = (TextView) bindings[2];
        TextView titleText = (TextView) bindings[1];
        Button proceedButton = (Button) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields exist, so a change callback never requests a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 and requesting a rebind is what makes hasPendingBindings
            // report true until the next pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that executeBindings uses to clear it.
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
