/*
 * Binds a seven-slot view tree with a nested title bar binding, handing the end-membership button,
 * the membership type text and the title bar to its base class. The public constructor maps the
 * hierarchy with the include and id tables, and the private one casts slots, attaches the title
 * bar and marks everything dirty. mDirtyFlags links the methods: title bar changes OR in bit 1,
 * invalidateAll sets 2, and executeBindings clears it and runs the title bar's pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.normelio.prod.normelio_app_android.R;

public final class MembershipEndBinding extends MembershipBaseBinding {
    /**
     * Root slot 0 contains the included title bar, whose binding is placed in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Ids for slots 2 to 6. Slot 5 is the end-membership button and slot 3 the membership type
     * text.
     */
    public static final SparseIntArray viewIndexes;
    public long mDirtyFlags;

    static {
        // 7 equals the mapBindings array size: the root, the title bar and five id-mapped views.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts = layouts;
        layouts.setIncludes(0, new String[]{"new_custom_title_bar"}, new int[]{1}, new int[]{R.layout.new_custom_title_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.membership_tv, 2);
        viewIndexes.put(R.id.membership_type_tv, 3);
        viewIndexes.put(R.id.light_grey_view, 4);
        viewIndexes.put(R.id.end_membership_btn, 5);
        viewIndexes.put(R.id.copywrite_tv, 6);
    }

    public MembershipEndBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIndexes));
    }

    private MembershipEndBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 is cast to Button, slot 3 to TextView and slot 1 to the title bar binding; a
        // mismatched view type throws ClassCastException.
        super(bindingComponent, view, (Button) bindings[5], (TextView) bindings[3], (AppBarBinding) bindings[1]);
        // -1 sets every bit until invalidateAll assigns 2.
        this.mDirtyFlags = -1;
        // views without a field are still type-checked
        TextView copywriteText = (TextView) bindings[6];
        View lightGreyView = (View) bindings[4];
        TextView membershipText = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Makes this binding the title bar's container, so child rebinds go through the parent.
        setContainedBinding(this.customTitleBar);
        setRootTag(view);
        // Must follow setContainedBinding, because it invalidates the title bar right away.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the title bar, is observed.
        if (i != 0) {
            return false;
        }
        return onChangeCustomTitleBar((AppBarBinding) obj, i2);
    }

    private boolean onChangeCustomTitleBar(AppBarBinding appBarBinding, int i) {
        // Field id 0 marks the whole child as changed, sets bit 1 and asks for a rebind. For
        // example, 0 becomes 1.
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
            // Overwrites the flags with 2, then invalidates the title bar so both refresh.
            this.mDirtyFlags = 2;
        }
        this.customTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any local bit is set or, after the lock is released, if the title bar has
            // pending work.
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
            // Clearing the flags is all the local work, because there are no variables.
            this.mDirtyFlags = 0;
        }
        // Executes the title bar's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(this.customTitleBar);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Keeps the title bar on the same lifecycle owner.
        this.customTitleBar.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // No variables are stored; every id is reported as accepted.
        return true;
    }
}
