/*
 * Binds a dialog layout whose root ConstraintLayout holds an included new_custom_title_bar, an
 * icon, a title, a body and a close button. The constructor resolves the views through
 * mapBindings, gives the button and the included AppBarBinding to ButtonIncludeBinding, and links
 * the bar as a contained binding. Invalidation, pending checks, the lifecycle owner and rebinds
 * are each passed on to the included bar, so both stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.normelio.prod.normelio_app_android.R;

public final class DialogCloseBinding extends ButtonIncludeBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    public DialogCloseBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 included bar, 2 icon, 3 title, 4 body, 5 close button, as the
        // static tables below set them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private DialogCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[5], (AppBarBinding) bindings[1]);
        TextView body = (TextView) bindings[4];
        ImageView icon = (ImageView) bindings[2];
        TextView title = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setContainedBinding(this.includedBar);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks a full invalidation and onFieldChange adds bit 1 when the bar changes,
            // so 2 | 1 = 3; executeBindings resets any mix of bits to 0.
            this.dirtyFlags = 2;
        }

        this.includedBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return this.includedBar.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included AppBarBinding, is observed, which matches the count 1
        // passed in ButtonIncludeBinding; its fieldId 0 sets bit 1 and returns true, and any other
        // id returns false.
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

        // Clears this binding's own flags first, then runs the included bar's pending bindings.
        executeBindingsOn(this.includedBar);
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        DialogCloseBinding.includes.setIncludes(0, new String[]{"new_custom_title_bar"}, new int[]{1}, new int[]{R.layout.new_custom_title_bar});
        viewsWithIds = new SparseIntArray();
        DialogCloseBinding.viewsWithIds.put(R.id.icon, 2);
        DialogCloseBinding.viewsWithIds.put(R.id.title, 3);
        DialogCloseBinding.viewsWithIds.put(R.id.body, 4);
        DialogCloseBinding.viewsWithIds.put(R.id.close_button, 5);
    }
}
