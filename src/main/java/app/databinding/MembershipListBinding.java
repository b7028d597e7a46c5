/*
 * Binds a membership list screen: a ConstraintLayout root, an included title bar and a
 * RecyclerView, the last two passed to ListWithTitleBarBaseBinding. The constructor casts the
 * slots that mapBindings fills, registers the title bar as contained, and starts dirty tracking.
 * mDirtyFlags is set by invalidateAll and title bar changes and cleared by executeBindings, which
 * then runs the title bar; hasPendingBindings and setLifecycleOwner also consult or forward to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.normelio.prod.normelio_app_android.R;

public final class MembershipListBinding extends ListWithTitleBarBaseBinding {
    /**
     * There are three slots: root ConstraintLayout 0, title bar include 1 and the membership_list
     * RecyclerView 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        String[] layouts = {"new_custom_title_bar"};
        // The include inside the view in slot 0 becomes the AppBarBinding in slot 1.
        sIncludes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.new_custom_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.membership_list, 2);
    }

    public MembershipListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the three-slot array used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MembershipListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes recyclerView and slot 1 becomes titleBar in the base class.
        super(bindingComponent, root, (RecyclerView) bindings[2], (AppBarBinding) bindings[1]);
        // Every bit is set until invalidateAll replaces the value.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the title bar as a contained binding; executeBindings runs it through
        // executeBindingsOn.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; bit 1 is set by title bar changes.
            this.mDirtyFlags = 2;
        }
        // The nested title bar is invalidated together with this binding.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the title bar counts as pending here.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is stored; every call reports success.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title bar follows the same lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChangeTitleBar((AppBarBinding) object, fieldId);
    }

    private boolean onFieldChangeTitleBar(AppBarBinding TitleBar, int fieldId) {
        // Only field id 0 sets bit 1; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared first, so a change during the nested run is kept as a new bit.
            this.mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

}
