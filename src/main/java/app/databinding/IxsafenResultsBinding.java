/*
 * Binds the results screen. Six slots are mapped, five are passed to the base, and the included
 * title bar is registered as a child binding. The long full carries bit 1 for invalidate-all and
 * bit 0 for a title bar change. executeBindings clears it and then runs the title bar's own
 * bindings, and hasPendingBindings also checks the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.normelio.prod.normelio_app_android.R;

public final class IxsafenResultsBinding extends IxsafenResultsBaseBinding  {
    public IxsafenResultsBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the CoordinatorLayout root, 1 is the title bar include, and 2 to 5 are the
        // results text, list, verify button and loader overlay, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }
    private IxsafenResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LoaderOverlayView) bindings[5]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (AppBarBinding) bindings[1]
            , (Button) bindings[4]);
        this.full = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Registers the title bar as this binding's child; titleBarBinding was already assigned by
        // the super constructor.
        setContainedBinding(this.titleBarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                full = 2L;
        }
        // Invalidating the child as well makes the next pass rebind the title bar too.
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
        // Even when full is 0, this stays true while the title bar has pending work.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same lifecycle owner, so both observe under one lifecycle.
        this.titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBarBinding((AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBarBinding(AppBarBinding TitleBarBinding, int fieldId) {
        // fieldId 0 means the whole title bar changed. Bit 0 is set, so full 0 becomes 1, and
        // returning true schedules a rebind.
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
            full = 0;
        }
        executeBindingsOn(titleBarBinding);
    }
    // dirty flag
    public long full = -1;
    public static final  ViewDataBinding.IncludedLayouts INCLUDES;

    public static final  SparseIntArray sViewsWithIds;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        String[] includes0 = new String[]{"new_custom_title_bar"};
        int[] includes1 = new int[]{R.layout.new_custom_title_bar};
        INCLUDES.setIncludes(0, includes0, new int[]{1}, includes1);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.results, 2);
        sViewsWithIds.put(R.id.ixsafen_results_list, 3);
        sViewsWithIds.put(R.id.verify_driverlicense_btn, 4);
        sViewsWithIds.put(R.id.loader_overlay, 5);
    }
}
