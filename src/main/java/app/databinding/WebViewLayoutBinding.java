/*
 * Binds a web view screen: a CoordinatorLayout root with an included new_custom_title_bar, a
 * WebView and a loader overlay, which are passed to AgreementWebviewBinding. The constructor maps
 * four slots, links the included bar as a contained binding and marks everything dirty.
 * Invalidation, pending checks, the lifecycle owner and execution are each passed on to
 * appBarBinding, so the bar is rebound with this layout.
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

public final class WebViewLayoutBinding extends AgreementWebviewBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    public WebViewLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root, 1 included bar, 2 web view, 3 loader overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private WebViewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: overlay (3), bar (1), web view (2).
        super(bindingComponent, root, (LoaderOverlayView) bindings[3], (AppBarBinding) bindings[1], (WebView) bindings[2]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.setContainedBinding(this.appBarBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A full invalidation sets bit 2 and a bar change adds bit 1, so 2 becomes 3;
            // executeBindings resets the flags to 0.
            this.dirtyFlags = 2;
        }

        this.appBarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return this.appBarBinding.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bar gets the same owner, so both bindings follow one lifecycle.
        this.appBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included bar, is handled; its fieldId 0 sets bit 1, and anything
        // else returns false.
        if (localFieldId != 0) {
            return false;
        } else {
            AppBarBinding appBar = (AppBarBinding) object;
            switch(fieldId) {
                case 0:
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }

                    return true;
                default:
                    return false;
            }
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

        executeBindingsOn(this.appBarBinding);
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        String[] layouts = new String[]{"new_custom_title_bar"};
        int[] indexes = new int[]{1};
        int[] layoutIds = new int[]{R.layout.new_custom_title_bar};
        WebViewLayoutBinding.includes.setIncludes(0, layouts, indexes, layoutIds);
        viewsWithIds = new SparseIntArray();
        // The web view's id comes from com.google.maps.android.R instead of the app's R, and it
        // maps to slot 2.
        WebViewLayoutBinding.viewsWithIds.put(com.google.maps.android.R.id.webview, 2);
        WebViewLayoutBinding.viewsWithIds.put(R.id.loader_overlay, 3);
    }
}
