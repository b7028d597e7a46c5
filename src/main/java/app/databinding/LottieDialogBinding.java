/*
 * Concrete LottieBaseBinding for an overlay rooted in a LinearLayout, with an animation, message
 * and description texts and a close button. It has no variables or observed fields. The
 * constructor maps the views and marks the binding dirty, and a rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.normelio.prod.normelio_app_android.R;

public final class LottieDialogBinding extends LottieBaseBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    public LottieDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 anim_view_icon, 2 message_tv, 3 description_tv, 4 close_btn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private LottieDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 fills the description parameter and slot 2 the message one, so messageView is
        // message_tv and descriptionView is description_tv; swapping them would give no cast
        // error.
        super(bindingComponent, root, (LottieAnimationView) bindings[1], (Button) bindings[4], (TextView) bindings[3],
                (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The only dirty bit; executeBindings clears it.
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        LottieDialogBinding.viewsWithIds.put(R.id.anim_view_icon, 1);
        LottieDialogBinding.viewsWithIds.put(R.id.message_tv, 2);
        LottieDialogBinding.viewsWithIds.put(R.id.description_tv, 3);
        LottieDialogBinding.viewsWithIds.put(R.id.close_btn, 4);
    }
}
