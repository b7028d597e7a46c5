/*
 * Binds a layout whose root is itself a FragmentContainerView, passed to the parent as its
 * container field; with no variables or observed fields, only the pending-rebind flag ever
 * changes.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentBinding extends BaseFragmentContainerBinding {
  public long dirtyFlags = -1;

  public FragmentBinding(DataBindingComponent bindingComponent, View root) {
    // One slot and no id map, so index 0 is the root, which is also the container.
    super(bindingComponent, root, (FragmentContainerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.fragmentContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing to 0 is the only work, because there is nothing to write into the views.
      this.dirtyFlags = 0;
    }
  }
}
