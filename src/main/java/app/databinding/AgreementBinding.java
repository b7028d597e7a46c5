/*
 * Binds a layout whose root is a CoordinatorLayout holding a FragmentContainerView, with no
 * variables or observed fields. The constructor maps the hierarchy into a two-slot array, clears
 * the root's tag, registers itself on the root and marks everything dirty. executeBindings then
 * only resets dirtyFlags, so hasPendingBindings is true from construction until the first
 * execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.normelio.prod.normelio_app_android.R;

public final class AgreementBinding extends ActivityAgreementContainerBinding {
  /**
   * Maps the container's view id to array slot 1; slot 0 is the root, which mapBindings fills
   * without an entry here.
   */
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1;

  public AgreementBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap);
    final FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
    ((CoordinatorLayout) bindings[0]).setTag(null);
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
      this.dirtyFlags = 0;
    }
  }

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.agreement_container, 1);
  }
}
