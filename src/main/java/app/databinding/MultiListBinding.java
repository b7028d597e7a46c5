/*
 * Binds a screen with a CoordinatorLayout root, a ConstraintLayout holding an included
 * image-and-text row, and four RecyclerViews, passing them to FragmentAccountLandingBinding.
 * Unlike the title bar screens, the nested binding here is the row, stored as listItem.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to it, and
 * a change it reports sets bit 1 of mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.normelio.prod.normelio_app_android.R;

public final class MultiListBinding extends FragmentAccountLandingBinding {
    /**
     * There are seven slots: root 0, ConstraintLayout 1, included row 2, and lists 3 to 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        String[] layouts = {"lynk_co_big_list_item_view"};
        // The include sits inside the view in slot 1, not the root, and its binding is placed in
        // slot 2.
        sIncludes.setIncludes(1, layouts, new int[]{2}, new int[]{R.layout.lynk_co_big_list_item_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_list, 3);
        sViewsWithIds.put(R.id.middle_list, 4);
        sViewsWithIds.put(R.id.bottom_list, 5);
        sViewsWithIds.put(R.id.end_list, 6);
    }

    public MultiListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MultiListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments by slot: 5 bottom list, 6 end list, 0 root, 4 middle list, 2 row binding, 3
        // top list.
        super(bindingComponent, root, (RecyclerView) bindings[5], (RecyclerView) bindings[6], (CoordinatorLayout) bindings[0], (RecyclerView) bindings[4], (ImageTextRowBaseBinding) bindings[2], (RecyclerView) bindings[3]);
        this.mDirtyFlags = -1;
        // Slot 1 is neither in sViewsWithIds nor an include, so mapBindings found it through its
        // tag; like the root's tag, that tag is cleared.
        this.coordinatorLayout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Registers the row binding as contained here; executeBindings drives it through
        // executeBindingsOn.
        setContainedBinding(this.listItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; bit 1 is set when the row reports a change.
            this.mDirtyFlags = 2;
        }
        // The nested row is invalidated too, so it rebinds in the same pass.
        this.listItem.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the row binding also counts.
        if (this.listItem.hasPendingBindings()) {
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
        // Forwards the owner so the nested row follows the same lifecycle.
        this.listItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the row binding; other ids report no change.
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChangeListItem((ImageTextRowBaseBinding) object, fieldId);
    }

    private boolean onFieldChangeListItem(ImageTextRowBaseBinding ListItem, int fieldId) {
        // Field id 0 sets bit 1 and returns true; any other field id is ignored.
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
            // Flags are cleared before the nested run, so a change reported during it sets a fresh
            // bit.
            this.mDirtyFlags = 0;
        }
        // Runs the row's pending bindings, the only bind work here.
        ViewDataBinding.executeBindingsOn(this.listItem);
    }

}
