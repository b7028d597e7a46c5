/*
 * Concrete ComposeBinding with no variables or observed fields. The constructor maps two views,
 * slot 0 for the root ConstraintLayout and slot 1 for compose_view, then marks the binding dirty.
 * A rebind has no expressions to evaluate, so it only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.normelio.prod.normelio_app_android.R;

public final class ComposeViewBinding extends ComposeBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    public ComposeViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private ComposeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ComposeView) bindings[1], (ConstraintLayout) bindings[0]);
        // Clears the root view's tag before setRootTag stores this binding on root.
        this.constraintLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag; hasPendingBindings reports true from here until
            // executeBindings resets the flag to 0.
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        ComposeViewBinding.viewsWithIds.put(R.id.compose_view, 1);
    }
}
