/*
 * Concrete binding for cloud_prompt_fragment that locates its nine views once and tracks rebind
 * state in a single dirty-flag word. A static table maps view ids to slots of the array that
 * mapBindings fills. The constructor casts each slot to its view type and hands the views to the
 * parent. invalidateAll marks state dirty and requests a rebind, and executeBindings clears the
 * flags without touching any view. hasPendingBindings reports whether any flag remains set.
 */
package eu.normelio.module.journeycamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.normelio.module.journeycamera.BR;

public class CloudPromptFragmentBindingImpl extends CloudPromptFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 of the bindings array holds the root card, which
        // needs no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.files_available_text, 1);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.expiring_files, 2);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.dataText, 3);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.download_all_text, 4);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.progress_spinner, 5);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.downloading_status_text, 6);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.kebab_button, 7);
        sViewsWithIds.put(eu.normelio.module.journeycamera.R.id.cancel_text, 8);
    }

    public CloudPromptFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the array for slots 0 through 8: the root plus the eight ids listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CloudPromptFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed. The casts follow the parent's parameter order, not slot
        // order: cancelText, for example, sits in slot 8 but is the first view argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Clears the layout tag that mapBindings read from the root card, then setRootTag
        // associates this binding with the root view.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only dirty bit this class uses; the constructor's call here
                // replaces the all-ones initial value.
                mDirtyFlags = 0x2L;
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
        // Only the mediaviewmodel id is accepted, and any other id returns false. A value of
        // another type fails the cast with ClassCastException.
        if (BR.mediaviewmodel == variableId) {
            setMediaviewmodel((eu.normelio.module.journeycamera.gallery.MediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMediaviewmodel(@Nullable eu.normelio.module.journeycamera.gallery.MediaViewModel Mediaviewmodel) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mMediaviewmodel = Mediaviewmodel;
    }

    @Override
    public boolean onFieldChange(
        final int localFieldId,
        final Object object,
        final int fieldId) {
        // There are zero observed fields, so no field change ever reports a need to rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags without writing any view; hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
