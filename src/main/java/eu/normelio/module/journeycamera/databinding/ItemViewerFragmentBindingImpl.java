/*
 * Binds the item viewer layout, whose root ConstraintLayout holds a ZoomView, a PlayerView, a
 * Group, an image view and an image button. The public constructor lets the data binding library
 * walk the inflated view tree into a six-slot array. The private constructor then casts those
 * slots and passes them to the parent in its parameter order. No variables or observed fields
 * exist, so the dirty flag only records whether a rebind is pending, and executeBindings just
 * clears it.
 */
package eu.normelio.module.journeycamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import eu.normelio.module.journeycamera.R;
import eu.normelio.module.journeycamera.views.ZoomView;

public class ItemViewerFragmentBindingImpl extends ItemViewerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No include tags are mapped, so mapBindings has no included layouts to resolve.
        sIncludes = null;

        // Each view id maps to its slot in the bindings array. Slot 0 is reserved for the root, so
        // numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_image_view, 1);
        sViewsWithIds.put(R.id.item_video_view, 2);
        sViewsWithIds.put(R.id.item_video_view_tumbline_group, 3);
        sViewsWithIds.put(R.id.item_video_tumbline, 4);
        sViewsWithIds.put(R.id.play_videos, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemViewerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must be at least one more than the highest slot, 5, so that every index read
        // below exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemViewerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ZoomView) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (PlayerView) bindings[2]
            , (Group) bindings[3]
            , (AppCompatImageButton) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been mapped. setRootTag then records this binding on
        // the root, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses. Any non-zero value makes
                // hasPendingBindings return true until executeBindings runs.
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

            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
