/*
 * Binds a six-slot view tree with a nested title bar binding, passing two buttons and the title
 * bar to its base class and only casting the two texts. The public constructor maps the hierarchy
 * with the include and id tables, and the private one casts slots, attaches titleBarBinding and
 * marks everything dirty. mDirtyFlags is shared: title bar changes OR in bit 1, invalidateAll sets
 * 2, hasPendingBindings also asks titleBarBinding, and executeBindings clears the flags and runs
 * the title bar's pass.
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

public final class MembershipEndedBinding extends DualButtonBaseBinding {
    /**
     * The root, slot 0, contains the included title bar, whose binding is placed in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Ids for slots 2 to 5: two texts, then the explore-offers button in 4 and the close button in
     * 5.
     */
    public static final SparseIntArray viewIndexes;
    public long mDirtyFlags;

    static {
        // 6 equals the mapBindings array size: the root, the title bar and four id-mapped views.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts = layouts;
        layouts.setIncludes(0, new String[]{"new_custom_title_bar"}, new int[]{1}, new int[]{R.layout.new_custom_title_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.membership_ended_soon_tv, 2);
        viewIndexes.put(R.id.cancelled_membership_hint, 3);
        viewIndexes.put(R.id.explore_offers_btn, 4);
        viewIndexes.put(R.id.close_btn, 5);
    }

    public MembershipEndedBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIndexes));
    }

    private MembershipEndedBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The close button in slot 5 is passed before the explore-offers button in slot 4, so the
        // base class's argument order decides which field gets which button.
        super(bindingComponent, view, (Button) bindings[5], (Button) bindings[4], (AppBarBinding) bindings[1]);
        // -1 sets every bit until invalidateAll assigns 2.
        this.mDirtyFlags = -1;
        // views without a field are still type-checked
        TextView cancelledHintText = (TextView) bindings[3];
        TextView endedSoonText = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Registers this binding as the container of titleBarBinding, so its rebinds go through
        // here.
        setContainedBinding(this.titleBarBinding);
        setRootTag(view);
        // Runs after setContainedBinding because it invalidates titleBarBinding at once.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0, the title bar, is the only field that reacts.
        if (i != 0) {
            return false;
        }
        return onChangeCustomTitleBar((AppBarBinding) obj, i2);
    }

    private boolean onChangeCustomTitleBar(AppBarBinding appBarBinding, int i) {
        // Only field id 0 sets bit 1 and requests a rebind; flags of 2 become 3.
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
            // Assigns 2 for a full refresh, then invalidates the title bar as well.
            this.mDirtyFlags = 2;
        }
        this.titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Its own bits are checked under the lock, and the child is checked afterwards.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the only local work.
            this.mDirtyFlags = 0;
        }
        // The title bar's pending bindings run in this same pass.
        ViewDataBinding.executeBindingsOn(this.titleBarBinding);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwards the owner so the title bar observes the same lifecycle.
        this.titleBarBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // No variables are stored; every id is reported as accepted.
        return true;
    }
}
