/*
 * Binds a profile screen: a CoordinatorLayout root, an included title bar, a content area with
 * picture views, several list items, an info text and a loader overlay. The constructor maps 14
 * slots, passes them to the parent in its parameter order and links the title bar as a contained
 * binding. Title bar changes arrive through onFieldChange and set bit 0x1, while invalidateAll
 * sets bit 0x2 and cascades to the title bar; executeBindings clears the flags and then runs the
 * title bar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView;
import com.normelio.prod.normelio_app_android.R;

public final class PersonalDetailsBinding extends ProfileBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  public PersonalDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // 14 slots: 0 is the root, 1 the included title bar binding from sIncludes, and 2 to 13 the
    // views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private PersonalDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order; for example the address item
    // is slot 8 yet the first argument, and the root, slot 0, is the second.
    super(bindingComponent, root, (NormeLioListItemView) bindings[8], (CoordinatorLayout) bindings[0],
        (ConstraintLayout) bindings[2], (NormeLioListItemView) bindings[7], (ImageView) bindings[5],
        (NormeLioListItemView) bindings[10], (LoaderOverlayView) bindings[13], (NormeLioListItemView) bindings[6],
        (NormeLioListItemView) bindings[11], (ImageView) bindings[4], (TextView) bindings[3],
        (NormeLioListItemView) bindings[9], (app.databinding.AppBarBinding) bindings[1]);
    final TextView infoText = (TextView) bindings[12];
    this.root.setTag(null);
    // Links the title bar to this binding so its rebind requests go through this one.
    setContainedBinding(this.titleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBar((app.databinding.AppBarBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks a full invalidation; bit 0x1 is kept for title bar changes.
      this.dirtyFlags = 2;
    }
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
    // The included binding keeps its own flags, so both must be clear for nothing to be pending.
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
    executeBindingsOn(titleBar);
  }

  private boolean onChangeTitleBar(app.databinding.AppBarBinding TitleBar, int fieldId) {
    switch (fieldId) {
      // Field id 0 is the whole-object change; any other field id returns false, so no rebind
      // follows.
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
    // Forwards the owner so the included binding observes with the same lifecycle.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    String[] divinclude0 = {"new_custom_title_bar"};
    // The include sits inside slot 0's view, is tagged by that name and is bound into slot 1 with
    // the title bar layout.
    sIncludes.setIncludes(0, divinclude0, new int[] {1}, new int[] {R.layout.new_custom_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_container, 2);
    sViewsWithIds.put(R.id.profile_picture_placeholder, 3);
    sViewsWithIds.put(R.id.profile_picture_image, 4);
    sViewsWithIds.put(R.id.edit_profile_picture, 5);
    sViewsWithIds.put(R.id.personal_details, 6);
    sViewsWithIds.put(R.id.date_of_birth, 7);
    sViewsWithIds.put(R.id.address, 8);
    sViewsWithIds.put(R.id.ssn, 9);
    sViewsWithIds.put(R.id.email_address, 10);
    sViewsWithIds.put(R.id.phone_number, 11);
    sViewsWithIds.put(R.id.info_text, 12);
    sViewsWithIds.put(R.id.loader_overlay, 13);
  }
}
