/*
 * Binds an eleven-slot view tree that includes a nested title bar binding, handing two check
 * boxes, a bullet text, a loader overlay, the title bar and a progress button to its base class.
 * The public constructor maps the hierarchy with the include and id tables. The private
 * constructor casts slots, attaches the nested binding and marks everything dirty. mDirtyFlags is
 * shared: title bar change callbacks OR in bit 1, invalidateAll sets 2, hasPendingBindings also
 * consults the title bar, and executeBindings clears the flags and runs the title bar's pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.ProgressButton;
import com.normelio.prod.normelio_app_android.R;

public final class LicenseCheckBinding extends LicenseCheckBaseBinding {
    /**
     * The included title bar layout sits inside the root (slot 0), and its binding lands in slot
     * 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Id-to-slot table for slots 2 to 10. The divider id comes from another module's resource
     * class, so the layout's divider must carry that id for slot 6 to be filled.
     */
    public static final SparseIntArray viewIndexes;
    public long mDirtyFlags;

    static {
        // 11 equals the array size passed to mapBindings: the root, the title bar, and nine
        // id-mapped views.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts = layouts;
        layouts.setIncludes(0, new String[]{"new_custom_title_bar"}, new int[]{1}, new int[]{R.layout.new_custom_title_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.union_img, 2);
        viewIndexes.put(R.id.license_check_bullets, 3);
        viewIndexes.put(R.id.check_box_1, 4);
        viewIndexes.put(R.id.check_box_1_text, 5);
        viewIndexes.put(eu.normelio.module.journeycamera.R.id.divider, 6);
        viewIndexes.put(R.id.check_box_2, 7);
        viewIndexes.put(R.id.check_box_2_text, 8);
        viewIndexes.put(R.id.verifyLicenseBtn, 9);
        viewIndexes.put(R.id.loader_overlay, 10);
    }

    public LicenseCheckBinding(DataBindingComponent bindingComponent, View view) {
        // A view that is not found leaves its slot null, and the constructor's cast passes that
        // null on.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewIndexes));
    }

    private LicenseCheckBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot pairing in argument order: 4 and 7 are the two check boxes, 3 the bullet text, 10
        // the loader overlay, 1 the title bar and 9 the progress button. A cast to the wrong type
        // throws ClassCastException.
        super(bindingComponent, view, (CheckBox) bindings[4], (CheckBox) bindings[7], (TextView) bindings[3], (LoaderOverlayView) bindings[10], (AppBarBinding) bindings[1], (ProgressButton) bindings[9]);
        // -1 sets every bit until invalidateAll replaces it with 2.
        this.mDirtyFlags = -1;
        // views without a field are still type-checked
        TextView checkBox1Text = (TextView) bindings[5];
        TextView checkBox2Text = (TextView) bindings[8];
        View divider = (View) bindings[6];
        ImageView unionImage = (ImageView) bindings[2];
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        // Registers this binding as the title bar's container, so the title bar's rebind requests
        // go through here.
        setContainedBinding(this.customTitleBar);
        // Attaches this binding to the root view so it can be found from the view.
        setRootTag(view);
        // Comes after setContainedBinding because it immediately invalidates the title bar.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0, the title bar binding, is the only observed field; other ids return
        // false.
        if (i != 0) {
            return false;
        }
        return onChangeCustomTitleBar((AppBarBinding) obj, i2);
    }

    private boolean onChangeCustomTitleBar(AppBarBinding appBarBinding, int i) {
        // Only field id 0, the whole included binding, sets bit 1 and returns true. Flags of 2
        // after invalidateAll become 3.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 for a full refresh; the title bar's own invalidateAll follows so it
            // refreshes too.
            this.mDirtyFlags = 2;
        }
        this.customTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock covers only this binding's bits. The title bar check runs after the lock is
        // released.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.customTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flags; with no variables, the only work is the title bar's pass.
            this.mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings in the same pass as this binding.
        ViewDataBinding.executeBindingsOn(this.customTitleBar);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the owner on so the title bar follows the same lifecycle.
        this.customTitleBar.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // No variables are stored; every id is reported as accepted.
        return true;
    }
}
