/*
 * Concrete binding for gallery_list_view_item that locates the card and its six child views once.
 * An id table gives each child a slot in the array filled by mapBindings. The constructor casts
 * the slots to their view types in the parent's argument order. The binding holds no variables and
 * observes no fields, so its dirty-flag word only moves between 0x1 after invalidateAll and zero
 * after executeBindings.
 */
package eu.normelio.module.journeycamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GalleryListViewItemBindingImpl extends GalleryListViewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 6; slot 0 belongs to the root item card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.image_view, 1);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.new_file_view, 2);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.new_file_icon, 3);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.duration_view, 4);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.video_cam_icon, 5);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.duration_text, 6);
    }

    public GalleryListViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GalleryListViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: durationText is slot 6 but the first view argument, and
        // itemCard is slot 0 in fourth place.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // Clears the card's layout tag, then setRootTag associates this binding with the root
        // view.
        this.itemCard.setTag(null);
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
            // Resets the flags without updating any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
