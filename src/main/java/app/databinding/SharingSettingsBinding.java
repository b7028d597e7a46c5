/*
 * Binds the sharing settings container, whose only bound part is the included title bar. The
 * constructor maps three slots, registers the title bar as a child and invalidates. full uses bit
 * 1 for invalidate-all and bit 0 for a title bar change, and invalidateAll, setLifecycleOwner,
 * hasPendingBindings and executeBindings each also act on the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.normelio.prod.normelio_app_android.R;

public final class SharingSettingsBinding extends SharingSettingsBaseBinding  {
    public SharingSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the CoordinatorLayout root, 1 is the title bar include, and 2 is the container
        // view, found by id but not kept in a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }
    private SharingSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarBinding) bindings[1]
            );
        this.full = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setContainedBinding(this.titleBarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone, dropping any bit 0. A title bar change afterwards makes full
                // 3, and either way hasPendingBindings sees a nonzero value.
                full = 2L;
        }
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (full != 0) {
                return true;
            }
        }
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id is accepted and ignored, and the result is true.
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Case 0 is the title bar, the single observed local field.
            case 0 :
                return onChangeTitleBarBinding((AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBarBinding(AppBarBinding TitleBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                full |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the child runs, so a change the title bar reports
            // meanwhile marks a new pass.
            full = 0;
        }
        executeBindingsOn(titleBarBinding);
    }
    // dirty flag
    public long full = -1;
    public static final  ViewDataBinding.IncludedLayouts INCLUDES;

    public static final  SparseIntArray sViewsWithIds;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        String[] includes0 = new String[]{"new_custom_title_bar"};
        int[] includes1 = new int[]{R.layout.new_custom_title_bar};
        INCLUDES.setIncludes(0, includes0, new int[]{1}, includes1);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sharing_settings_container, 2);
    }
}
