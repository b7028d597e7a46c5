/*
 * Binds an image-and-text row over a ConstraintLayout root. Seven slots cover the root, the
 * placeholder text, the left image, the title, a barrier, the subtitle and a right image, and the
 * constructor passes four of them to ImageTextRowBaseBinding. The dirty flag follows one cycle:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * binding values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public final class ImageTextRowBinding extends ImageTextRowBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot numbers are positions in the mapBindings array; for example title_tv lands in slot
        // 3 and becomes the base class titleText.
        sViewsWithIds.put(R.id.left_image_placeholder, 1);
        sViewsWithIds.put(R.id.left_image, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.left_barrier, 4);
        sViewsWithIds.put(R.id.subtitle_tv, 5);
        sViewsWithIds.put(R.id.right_image, 6);
    }

    public ImageTextRowBinding(DataBindingComponent bindingComponent, View root) {
        // There are seven slots, the root at 0 plus the six ids above, and no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ImageTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: slot 2 is the left image, 1
        // the placeholder, 5 the subtitle and 3 the title.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[3]);
        // Every bit is set, so the binding counts as pending until invalidateAll replaces the
        // value.
        this.mDirtyFlags = -1;
        Barrier barrier = (Barrier) bindings[4];
        ImageView imageView = (ImageView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the single invalidate flag; executeBindings resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is stored; every call reports success.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag completes the bind; no view values are assigned.
            this.mDirtyFlags = 0;
        }
    }

}
