/*
 * Binds a five-slot view tree under a CoordinatorLayout root, with no includes and no variables,
 * passing the close button, subtitle and title to its base class. The public constructor maps the
 * hierarchy, and the private one casts slots and marks the binding dirty. One dirty flag is the
 * shared state: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public final class SharingSetupSuccessBinding extends SharingSetupBaseBinding {
    /**
     * Ids for slots 1 to 4: the guideline in 1, title in 2, subtitle in 3 and close button in 4.
     */
    public static final SparseIntArray viewIndexes;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.center_guideline, 1);
        viewIndexes.put(R.id.sharing_setup_success_title, 2);
        viewIndexes.put(R.id.sharing_setup_success_subtitle, 3);
        viewIndexes.put(R.id.close_btn, 4);
    }

    public SharingSetupSuccessBinding(DataBindingComponent bindingComponent, View view) {
        // Array size 5 covers the root plus four id-mapped views; null includes means no nested
        // binding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, (ViewDataBinding.IncludedLayouts) null, viewIndexes));
    }

    private SharingSetupSuccessBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 4, 3 and 2 map to the button, subtitle and title, matching the base constructor's
        // order.
        super(bindingComponent, view, (Button) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // -1 sets every bit until invalidateAll assigns 1.
        this.mDirtyFlags = -1;
        // views without a field are still type-checked
        View centerGuideline = (View) bindings[1];
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields exist, so no change requests a rebind.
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // No variables are stored; every id is reported as accepted.
        return true;
    }
}
