/*
 * Binds a list item: a ConstraintLayout root with three TextViews found by id and passed to the
 * parent as fields. The public constructor collects four slots and hands them to the private one,
 * which must pass the views to super before any other statement. No variables or observed fields
 * exist, so executeBindings only clears dirtyFlags, ending the pending state set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public final class ReasonBinding extends IxsafenResultListItemBinding {
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1;

  public ReasonBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 for the root and 1 to 3 for the ids registered in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  private ReasonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 2 and 3 go in that order to the reasonTv, subtitleText and titleText parameters.
    // Swapping ids in viewIdMap would mislabel the fields.
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
      // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
    viewIdMap.put(R.id.reason_tv, 1);
    viewIdMap.put(R.id.subtitle_tv, 2);
    viewIdMap.put(R.id.title_tv, 3);
  }
}
