/*
 * Binds a web page screen: a CoordinatorLayout root, an included title bar, a WebView and a loader
 * overlay. The constructor maps four slots, fills the parent's fields, and links the title bar so
 * its changes reach onFieldChange as local field 0. Flags use bit 0x1 for a title bar change and
 * 0x2 for a full invalidation; executeBindings clears them, then runs the title bar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.normelio.prod.normelio_app_android.R;

public final class WebViewPageBinding extends WebViewBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  public WebViewPageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WebViewPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is the overlay, 1 the title bar and 2 the WebView, matching the id map and include
    // set up below.
    super(bindingComponent, root, (LoaderOverlayView) bindings[3], (app.databinding.AppBarBinding) bindings[1], (WebView) bindings[2]);
    ((CoordinatorLayout) bindings[0]).setTag(null);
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
      // Starts a full pass: 0x2 here, and the title bar is invalidated too.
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
    // Pending if either this binding or the included title bar has unapplied changes.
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
    // A title bar change with field id 0 sets bit 0x1 and returns true to request a rebind; other
    // ids return false.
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
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    String[] divinclude0 = {"new_custom_title_bar"};
    sIncludes.setIncludes(0, divinclude0, new int[] {1}, new int[] {R.layout.new_custom_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webView, 2);
    sViewsWithIds.put(R.id.loader_overlay, 3);
  }
}
