/*
 * Binds a six-slot view tree that has no includes and no variables, exposing only the update
 * button through its base class. The public constructor maps the hierarchy, and the private one
 * casts the slots and marks the binding dirty. A single dirty flag is the only state:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * binding anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public final class HardKillBinding extends HardKillBaseBinding {
    /**
     * The id-to-slot table. Slot 0 is the root, so the ids use slots 1 to 5, matching the array
     * size 6 below.
     */
    public static final SparseIntArray viewIndexes;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.logo, 1);
        viewIndexes.put(R.id.center_space, 2);
        viewIndexes.put(R.id.hard_kill_title, 3);
        viewIndexes.put(R.id.hard_kill_description, 4);
        viewIndexes.put(R.id.update_btn, 5);
    }

    public HardKillBinding(DataBindingComponent bindingComponent, View view) {
        // Null includes, because no nested binding lives in this layout. A missing view leaves its
        // slot null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, (ViewDataBinding.IncludedLayouts) null, viewIndexes));
    }

    private HardKillBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Only slot 5, filled from the update button id, becomes a field; a non-Button view there
        // throws ClassCastException.
        super(bindingComponent, view, (Button) bindings[5]);
        // -1 sets every bit, until invalidateAll replaces it with 1 at the end of the constructor.
        this.mDirtyFlags = -1;
        // views without a field are still type-checked
        Space centerSpace = (Space) bindings[2];
        TextView descriptionText = (TextView) bindings[4];
        TextView titleText = (TextView) bindings[3];
        ImageView logoImage = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // With zero observed fields, no change callback can apply, so none triggers a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables or children to track separately.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no view takes a bound value.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // No variables are stored; every id is reported as accepted.
        return true;
    }
}
