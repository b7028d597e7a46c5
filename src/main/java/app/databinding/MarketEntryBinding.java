/*
 * Binds the market entry layout: a CoordinatorLayout root, an included title bar, a continue
 * button, a title text and a market NormeLioEditText. mapBindings fills five slots from the static
 * tables, and the constructor passes the button, edit text and title bar to
 * MarketEntryBaseBinding. invalidateAll and title bar changes set bits in mDirtyFlags,
 * hasPendingBindings also asks the title bar, and executeBindings clears the flags and runs the
 * nested binding.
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

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText;
import com.normelio.prod.normelio_app_android.R;

public final class MarketEntryBinding extends MarketEntryBaseBinding {
    /**
     * There are five slots: root 0, title bar include 1, continue button 2, title text 3 and
     * market field 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        String[] layouts = {"new_custom_title_bar"};
        // The include inside the view in slot 0 is bound into slot 1, so that slot holds an
        // AppBarBinding.
        sIncludes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.new_custom_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.continue_btn, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.market_et, 4);
    }

    public MarketEntryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the slot array read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MarketEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is button (slot 2), edit text (slot 4), then title bar (slot 1).
        super(bindingComponent, root, (Button) bindings[2], (NormeLioEditText) bindings[4], (AppBarBinding) bindings[1]);
        // Every bit is set, so the binding counts as pending until invalidateAll replaces the
        // value.
        this.mDirtyFlags = -1;
        TextView textView = (TextView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Registers the title bar as contained here; executeBindings drives it through
        // executeBindingsOn.
        setContainedBinding(this.titleBar);
        // Stores this binding on the root view so it can be looked up from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; bit 1 is set only by a title bar change.
            this.mDirtyFlags = 2;
        }
        // The nested binding is invalidated too, so both rebind in the same pass.
        this.titleBar.invalidateAll();
        // Schedules a later executeBindings run.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the title bar also counts, and it is checked once this binding's lock is
        // released.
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
        // Passes the owner on so the title bar follows the same lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is handled; other ids report no change.
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChangeTitleBar((AppBarBinding) object, fieldId);
    }

    private boolean onFieldChangeTitleBar(AppBarBinding TitleBar, int fieldId) {
        // Field id 0 sets bit 1 and returns true; any other field id leaves the flags unchanged.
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
        // Runs the title bar's pending bindings, the only bind work this layout does.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

}
