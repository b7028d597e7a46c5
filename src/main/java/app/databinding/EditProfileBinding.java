/*
 * Binds the profile-editing layout: a CoordinatorLayout root with an included
 * new_custom_title_bar, first and last name fields, a message text, an update button and a loader
 * overlay. The constructor maps seven slots, passes them to EditProfileBaseBinding and links the
 * included bar as a contained binding. Invalidation, pending checks, the lifecycle owner and
 * execution are each passed on to toolbarInclude, so the bar rebinds along with this layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText;
import com.normelio.prod.normelio_app_android.R;

public final class EditProfileBinding extends EditProfileBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 root, 1 toolbar include, 2 first_name_et, 3 last_name_et, 4
        // car_holder_message_tv, 5 update_btn, 6 loader_overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes views in its own order, so the slots go in as 4, 2, 3, 6, 0,
        // 1, 5; swapping two indexes here would bind the wrong field or fail a cast.
        super(bindingComponent, root, (TextView) bindings[4], (NormeLioEditText) bindings[2], (NormeLioEditText) bindings[3],
                (LoaderOverlayView) bindings[6], (CoordinatorLayout) bindings[0], (AppBarBinding) bindings[1],
                (Button) bindings[5]);
        // The root at slot 0 loses its tag before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.toolbarInclude);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks a full invalidation; a bar change ORs in bit 1, so 2 | 1 = 3, and
            // executeBindings clears both.
            this.dirtyFlags = 2;
        }

        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return this.toolbarInclude.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bar gets the same owner, so both bindings follow one lifecycle.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is toolbarInclude; only its fieldId 0 sets bit 1 and reports a change, and
        // every other id returns false.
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

        executeBindingsOn(this.toolbarInclude);
    }

    static {
        // Sized to the seven slots; the include at slot 1 sits inside the root at slot 0.
        includes = new ViewDataBinding.IncludedLayouts(7);
        EditProfileBinding.includes.setIncludes(0, new String[]{"new_custom_title_bar"}, new int[]{1}, new int[]{R.layout.new_custom_title_bar});
        viewsWithIds = new SparseIntArray();
        EditProfileBinding.viewsWithIds.put(R.id.first_name_et, 2);
        EditProfileBinding.viewsWithIds.put(R.id.last_name_et, 3);
        EditProfileBinding.viewsWithIds.put(R.id.car_holder_message_tv, 4);
        EditProfileBinding.viewsWithIds.put(R.id.update_btn, 5);
        EditProfileBinding.viewsWithIds.put(R.id.loader_overlay, 6);
    }
}
