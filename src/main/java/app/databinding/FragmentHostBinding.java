/*
 * Binds a layout whose root is one FragmentContainerView, exposed as fragmentContainer.
 * Construction maps the root, clears its tag, links root and binding, then calls invalidateAll,
 * which sets full to 1 and requests a rebind. executeBindings only resets full to 0, and
 * hasPendingBindings stays true until it does.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostBinding extends BaseFragmentContainerBinding  {
    public FragmentHostBinding(DataBindingComponent bindingComponent, View root) {
        // A slot count of 1 with null includes and null ids means only the root view is located.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FragmentContainerView) bindings[0]);
        this.full = -1L;
        this.fragmentContainer.setTag(null);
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
        // There are no observed fields, so no field change ever triggers a rebind.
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
}
