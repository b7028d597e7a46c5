/*
 * Binds the confirmation screen. The constructor maps ten slots, casts eight of them into the base
 * fields, registers the included title bar as a child binding and invalidates. Dirty state lives
 * in full, where bit 1 means invalidate-all and bit 0 means the title bar reported a change.
 * invalidateAll, setLifecycleOwner, hasPendingBindings and executeBindings each also act on the
 * title bar, so parent and child stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.ProgressButton;
import com.normelio.prod.normelio_app_android.R;

public final class ConfirmationBinding extends ConfirmationBaseBinding  {
    public ConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the CoordinatorLayout root, 1 is the included title bar, and 2 to 9 are
        // the views listed by id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }
    private ConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckBox) bindings[5]
            , (TextView) bindings[6]
            , (ProgressButton) bindings[7]
            , (TextView) bindings[4]
            , (Button) bindings[8]
            , (LoaderOverlayView) bindings[9]
            , (TextView) bindings[3]
            , (AppBarBinding) bindings[1]);
        // The field initializer has already set -1; invalidateAll at the end of the constructor
        // replaces it with 2.
        this.full = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Registers the title bar as a child, so its binding is driven from this one.
        setContainedBinding(this.titleBarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar, the single observed field the base constructor reserves;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBarBinding((AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBarBinding(AppBarBinding TitleBarBinding, int fieldId) {
        // Only fieldId 0, a whole-object change, sets bit 0. For example, full 0 becomes 1,
        // hasPendingBindings turns true, and the true return leads to a rebind.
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
        // The title bar's pending bindings run after the parent flag has been cleared.
        executeBindingsOn(titleBarBinding);
    }
    // dirty flag
    public long full = -1;
    public static final  ViewDataBinding.IncludedLayouts INCLUDES;

    public static final  SparseIntArray sViewsWithIds;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        String[] includes0 = new String[]{"new_custom_title_bar"};
        int[] includes1 = new int[]{R.layout.new_custom_title_bar};
        // The title bar layout is included under slot 0, the root, and stored in slot 1.
        INCLUDES.setIncludes(0, includes0, new int[]{1}, includes1);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.sharing_setup_page_description_1, 3);
        sViewsWithIds.put(R.id.confirmation_bullets, 4);
        sViewsWithIds.put(R.id.check_box_terms_and_conditions, 5);
        sViewsWithIds.put(R.id.check_box_terms_and_conditions_text, 6);
        sViewsWithIds.put(R.id.confirm_btn, 7);
        sViewsWithIds.put(R.id.dismiss_btn, 8);
        sViewsWithIds.put(R.id.loader_overlay, 9);
    }
}
