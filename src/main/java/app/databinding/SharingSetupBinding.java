/*
 * Binds a sharing setup screen: a CoordinatorLayout root, an included title bar, a title and
 * subtitle, several list items, a terms checkbox with its text, a proceed button and a loader
 * overlay. The constructor maps 12 slots, passes all but the root and page title to the parent,
 * then links the title bar as a contained binding. dirtyFlags bit 0x1 marks a title bar change and
 * bit 0x2 a full invalidation; executeBindings clears both and runs the title bar's pending
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.ProgressButton;
import com.normelio.prod.normelio_app_android.R;

public final class SharingSetupBinding extends FragmentSharingSetupBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  public SharingSetupBinding(DataBindingComponent bindingComponent, View root) {
    // 12 slots: 0 the root, 1 the title bar from sIncludes, and 2 to 11 the views in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private SharingSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the parent's parameters: add_earnings_account at slot 6 comes first,
    // add_insurance_details at slot 5 second, and the loader overlay at slot 11 third.
    super(bindingComponent, root, (NormeLioListItemView) bindings[6], (NormeLioListItemView) bindings[5],
        (LoaderOverlayView) bindings[11], (ProgressButton) bindings[10], (NormeLioListItemView) bindings[7],
        (TextView) bindings[3], (CheckBox) bindings[8], (TextView) bindings[9],
        (app.databinding.AppBarBinding) bindings[1], (NormeLioListItemView) bindings[4]);
    final TextView sharingSetupPageTitle = (TextView) bindings[2];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setContainedBinding(this.titleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the included title bar, the only observed field.
        return onChangeTitleBar((app.databinding.AppBarBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2;
    }
    // Cascades so the title bar also rebinds everything on the next pass.
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (titleBar.hasPendingBindings()) {
      return true;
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
    // Title bar bindings run here, after this binding's own flags are cleared.
    executeBindingsOn(titleBar);
  }

  private boolean onChangeTitleBar(app.databinding.AppBarBinding TitleBar, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the included binding on the same lifecycle as this one.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    String[] divinclude0 = {"new_custom_title_bar"};
    // The include named new_custom_title_bar sits in the root's slot 0 view and is bound into slot
    // 1.
    sIncludes.setIncludes(0, divinclude0, new int[] {1}, new int[] {R.layout.new_custom_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sharing_setup_page_title, 2);
    sViewsWithIds.put(R.id.sharing_setup_page_subtitle, 3);
    sViewsWithIds.put(R.id.verify_personal_details, 4);
    sViewsWithIds.put(R.id.add_insurance_details, 5);
    sViewsWithIds.put(R.id.add_earnings_account, 6);
    sViewsWithIds.put(R.id.set_price_and_settings, 7);
    sViewsWithIds.put(R.id.sharing_setup_terms_and_conditions_check, 8);
    sViewsWithIds.put(R.id.sharing_setup_terms_and_conditions_check_text, 9);
    sViewsWithIds.put(R.id.proceed_btn, 10);
    sViewsWithIds.put(R.id.loader_overlay, 11);
  }
}
