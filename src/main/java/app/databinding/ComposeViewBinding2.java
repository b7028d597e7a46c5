/*
 * Binds a ConstraintLayout root holding a ComposeView and passes both views to the parent
 * constructor, which exposes them as fields. The public constructor maps the views first and
 * chains to the private one, because the array must exist before super is called. Nothing is ever
 * written to the views: dirtyFlags starts at -1, invalidateAll sets 1 and executeBindings resets
 * it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public final class ComposeViewBinding2 extends ComposeLayoutBinding {
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1;

  public ComposeViewBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private ComposeViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the ComposeView found through viewIdMap and slot 0 is the root; swapping them
    // would make the casts throw.
    super(bindingComponent, root, (ComposeView) bindings[1], (ConstraintLayout) bindings[0]);
    this.root.setTag(null);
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
    viewIdMap.put(R.id.compose_view, 1);
  }
}
