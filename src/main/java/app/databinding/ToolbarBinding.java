/*
 * Binds an app bar layout: an AppBarLayout root and a MaterialToolbar, passed to the parent, which
 * exposes the root as appBar. It defines no variables or observed fields, so its only state is
 * whether a rebind is pending, and its ids come from the module's own resource class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import eu.normelio.module.myvehicle.R;

public final class ToolbarBinding extends AppBarBinding {
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1;

  public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root AppBarLayout and slot 1 the toolbar found by id.
    super(bindingComponent, root, (AppBarLayout) bindings[0], (MaterialToolbar) bindings[1]);
    this.appBar.setTag(null);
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
      // 1 means a rebind is pending; executeBindings resets it to 0.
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
    viewIdMap.put(R.id.toolbar, 1);
  }
}
