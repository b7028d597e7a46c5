/*
 * Binds the sharing setup screen: four list items, a loader overlay, a proceed button, subtitle
 * and message texts, a warning view and the included title bar. The constructor maps thirteen
 * slots, passes ten to BorrowerSetupBinding, clears the tags of the root and an inner
 * LinearLayout, registers the title bar as a child and invalidates. full holds bit 1 for
 * invalidate-all and bit 0 for a title bar change, and the overrides keep parent and child in
 * step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.ProgressButton;
import com.normelio.prod.normelio_app_android.R;

public final class SharingSetupBinding2 extends BorrowerSetupBinding  {
    public SharingSetupBinding2(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the CoordinatorLayout root and 1 is an inner LinearLayout, whose tag is
        // cleared but which is not kept. Slots 2 to 12 come by id from sViewsWithIds, except slot
        // 3, which is the title bar include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, sViewsWithIds));
    }
    private SharingSetupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are slots 9, 7, 8, 12, 11, 5, 3, 6, 10 and 2, in the order of the base
        // constructor's parameters. Four are NormeLioListItemView, so a wrong index among those
        // still casts without error.
        super(bindingComponent, root
            , (NormeLioListItemView) bindings[9]
            , (NormeLioListItemView) bindings[7]
            , (NormeLioListItemView) bindings[8]
            , (LoaderOverlayView) bindings[12]
            , (ProgressButton) bindings[11]
            , (TextView) bindings[5]
            , (AppBarBinding) bindings[3]
            , (NormeLioListItemView) bindings[6]
            , (TextView) bindings[10]
            , (View) bindings[2]);
        this.full = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setContainedBinding(this.titleBarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // After construction full is 2; a later title bar change ORs in 1, making it 3.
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
        // Accepts and ignores every variable id.
        boolean variableSet = true;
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
            case 0 :
                return onChangeTitleBarBinding((AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBarBinding(AppBarBinding TitleBarBinding, int fieldId) {
        // Only fieldId 0 counts; any other field id returns false and leaves full as it is.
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
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        String[] includes0 = new String[]{"new_custom_title_bar"};
        int[] includes1 = new int[]{R.layout.new_custom_title_bar};
        // Here the title bar goes to slot 3, because slots 1 and 2 are the LinearLayout and the
        // warning view.
        INCLUDES.setIncludes(0, includes0, new int[]{3}, includes1);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.warning_view, 2);
        sViewsWithIds.put(R.id.sharing_setup_page_title, 4);
        sViewsWithIds.put(R.id.sharing_setup_page_subtitle, 5);
        sViewsWithIds.put(R.id.verify_personal_details, 6);
        sViewsWithIds.put(R.id.add_driver_license, 7);
        sViewsWithIds.put(R.id.add_payment_method, 8);
        sViewsWithIds.put(R.id.activate_digital_key, 9);
        sViewsWithIds.put(R.id.verify_personal_details_message, 10);
        sViewsWithIds.put(R.id.proceed_btn, 11);
        sViewsWithIds.put(R.id.loader_overlay, 12);
    }
}
