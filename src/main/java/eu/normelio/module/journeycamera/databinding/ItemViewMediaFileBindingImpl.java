/*
 * Concrete binding for item_view_media_file that locates the root ConstraintLayout and five child
 * views once. The children go to the parent's public fields, and the root stays in a private
 * field. The binding has no variables and no observed fields. Its dirty-flag word is set to 0x1 by
 * invalidateAll and cleared by executeBindings, which writes no view.
 */
package eu.normelio.module.journeycamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemViewMediaFileBindingImpl extends ItemViewMediaFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Children occupy slots 1 to 5; slot 0 is the root layout.
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.item_image_view, 1);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.item_video_view, 2);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.item_video_view_tumbline_group, 3);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.item_video_tumbline, 4);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.play_videos, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemViewMediaFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemViewMediaFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so itemVideoTumbline (slot 4) is the
        // second view argument.
        super(bindingComponent, root, 0
            , (eu.normelio.module.journeycamera.views.ZoomView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            );
        // The root layout from slot 0, not exposed by the parent class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag associates this binding with the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as set, though nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(
        final int localFieldId,
        final Object object,
        final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags only; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
