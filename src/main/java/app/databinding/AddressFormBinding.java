/*
 * Binds a nine-slot address form layout and passes its views to AddressBinding's constructor: the
 * root CoordinatorLayout, an included title bar binding, five NormeLioEditText fields, an update
 * button and a loader overlay. ViewDataBinding.mapBindings fills a slot array from the static
 * tables, and the private constructor casts each slot and starts dirty tracking. mDirtyFlags is
 * the shared state: invalidateAll and title bar changes set bits, hasPendingBindings reads them,
 * and executeBindings clears them before running the nested title bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText;
import com.normelio.prod.normelio_app_android.R;

public final class AddressFormBinding extends AddressBinding {
    /**
     * The count of 9 matches the mapBindings call: slot 0 is the root, slot 1 the title bar
     * include, and slots 2 to 8 the views listed in sViewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        String[] layouts = {"new_custom_title_bar"};
        // The include found inside the view in slot 0 is bound into slot 1 with the title bar
        // layout, so slot 1 holds a binding rather than a View.
        sIncludes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.new_custom_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot; for example update_btn lands in slot 7 and
        // reaches the constructor as the Button.
        sViewsWithIds.put(R.id.market_et, 2);
        sViewsWithIds.put(R.id.street_number_et, 3);
        sViewsWithIds.put(R.id.apartment_suite_et, 4);
        sViewsWithIds.put(R.id.postcode_et, 5);
        sViewsWithIds.put(R.id.city_et, 6);
        sViewsWithIds.put(R.id.update_btn, 7);
        sViewsWithIds.put(R.id.loader_overlay, 8);
    }

    public AddressFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the filled slot array that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AddressFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow AddressBinding's parameter order, not slot order: slots 4, 6, 0, 8, 2,
        // 5, 3, 1, 7, so apartment_suite_et comes first and the update button last.
        super(bindingComponent, root, (NormeLioEditText) bindings[4], (NormeLioEditText) bindings[6], (CoordinatorLayout) bindings[0], (LoaderOverlayView) bindings[8], (NormeLioEditText) bindings[2], (NormeLioEditText) bindings[5], (NormeLioEditText) bindings[3], (AppBarBinding) bindings[1], (Button) bindings[7]);
        // Every bit is set, so the binding counts as pending until invalidateAll below replaces
        // the value.
        this.mDirtyFlags = -1;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Registers the title bar as contained in this binding; executeBindings later drives it
        // through executeBindingsOn.
        setContainedBinding(this.titleBar);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; bit 1 is the one onFieldChangeTitleBar sets when
            // the title bar reports a change.
            this.mDirtyFlags = 2;
        }
        // Invalidates the nested binding too, so its views are rebound in the same pass.
        this.titleBar.invalidateAll();
        // Schedules a later executeBindings run instead of binding right away.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the title bar also counts, and it is checked after this binding's lock
        // is released.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is stored; every id and value is accepted and reported as set.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested title bar follows the same lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is handled; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChangeTitleBar((AppBarBinding) object, fieldId);
    }

    private boolean onFieldChangeTitleBar(AppBarBinding TitleBar, int fieldId) {
        // Only field id 0 marks this binding dirty by setting bit 1; any other field id returns
        // false and leaves the flags unchanged.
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
            // All flags are cleared before the nested run, so a change that arrives during it sets
            // a fresh bit.
            this.mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings; apart from clearing flags, this is the only bind
        // work done here.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

}
