/*
 * Concrete binding for the compose container. The constructor finds the two views through
 * mapBindings and sViewsWithIds, then marks everything dirty and requests a rebind. The only state
 * is the long full: invalidateAll sets it, executeBindings clears it without touching any view,
 * and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.normelio.prod.normelio_app_android.R;

public final class ComposeContainerBinding extends ComposeContainerBaseBinding  {
    public ComposeContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the ConstraintLayout root and slot 1 is the ComposeView, found by
        // its id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ComposeContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ComposeView) bindings[1]
            , (ConstraintLayout) bindings[0]);
        this.full = -1L;
        // Clears the tag that mapBindings read on this view; setRootTag then links the root view
        // back to this binding.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                full = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (full != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            full = 0;
        }
    }
    // dirty flag
    public long full = -1;

    public static final  SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 1);
    }
}
