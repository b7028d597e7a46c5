/*
 * Binds a CoordinatorLayout screen with a header LinearLayout and a ProgressButton, handing only
 * the button to the parent as a field. The public constructor maps three slots before delegating,
 * since super needs the button. There are no variables or observed fields, so executeBindings only
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.ProgressButton;
import com.normelio.prod.normelio_app_android.R;

public final class GotItBinding extends ProgressButtonBinding {
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1;

  public GotItBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root, 1 the header and 2 the button, as numbered in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private GotItBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ProgressButton) bindings[2]);
    final LinearLayout header = (LinearLayout) bindings[1];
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
    // Returns true for any id without storing anything, so setting a variable never fails and
    // never requests a rebind.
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
    viewIdMap.put(R.id.header, 1);
    viewIdMap.put(R.id.gotItButton, 2);
  }
}
