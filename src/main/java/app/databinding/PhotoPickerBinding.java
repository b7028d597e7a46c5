/*
 * Binds a six-slot view tree with no includes and no variables, passing three texts and one
 * separator to its base class. The public constructor maps the hierarchy with the static id table,
 * and the private one casts slots and marks the binding dirty. One dirty flag is the only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public final class PhotoPickerBinding extends PhotoPickerBaseBinding {

    /**
     * Ids for slots 1 to 5. The library text takes slot 1, the camera text 3 and the remove text
     * 5, with separators in 2 and 4.
     */
    public static final SparseIntArray viewIndexes;
    public long mDirtyFlags;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.choose_from_library, 1);
        viewIndexes.put(R.id.separator1, 2);
        viewIndexes.put(R.id.choose_from_camera, 3);
        viewIndexes.put(R.id.separator2, 4);
        viewIndexes.put(R.id.remove_photo, 5);
    }

    public PhotoPickerBinding(DataBindingComponent bindingComponent, View view) {
        // Array size 6 covers the root plus the five id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, (ViewDataBinding.IncludedLayouts) null, viewIndexes));
    }

    private PhotoPickerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // cameraText gets slot 3, libraryText 1, removeText 5 and separatorBottom slot 4 (the
        // second separator). The first separator, in slot 2, is only cast.
        super(bindingComponent, view, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[5], (View) bindings[4]);
        // -1 sets every bit until invalidateAll assigns 1.
        this.mDirtyFlags = -1;
        // views without a field are still type-checked
        View separatorTop = (View) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // With no observed fields, nothing triggers a rebind from here.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 and requesting a rebind keeps hasPendingBindings true until the next pass.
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
