/*
 * Keeps the selection toggle and the selection footer of journeycamera_fragment in step with the
 * view model's selection-mode LiveData. Setting the model, or a change in that LiveData, sets a
 * dirty bit and schedules a rebind. executeBindings then reads the current value, re-registers the
 * observer on slot 0, and writes the checked state and the footer visibility. The bits are 0x1 for
 * the LiveData, 0x2 for the model and 0x4 for a full invalidation. They are shared between the
 * setters and the rebind under the object's lock.
 */
package eu.normelio.module.journeycamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import eu.normelio.module.journeycamera.BR;
import eu.normelio.module.journeycamera.R;
import eu.normelio.module.journeycamera.gallery.MediaViewModel;

public class JourneycameraFragmentBindingImpl extends JourneycameraFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Only views without binding expressions are listed here. Slot 0 (the root), slot 1 (the
        // toggle) and slot 2 (the footer) are absent from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cloud_prompt_fragment, 3);
        sViewsWithIds.put(R.id.data_state_view, 4);
        sViewsWithIds.put(R.id.toggle_card, 5);
        sViewsWithIds.put(R.id.gallery_recycler, 6);
        sViewsWithIds.put(R.id.image_share, 7);
        sViewsWithIds.put(R.id.text_file_count, 8);
        sViewsWithIds.put(R.id.image_delete, 9);
        sViewsWithIds.put(R.id.empty_state_view, 10);
        sViewsWithIds.put(R.id.instruction_text, 11);
        sViewsWithIds.put(R.id.no_files_text, 12);
        sViewsWithIds.put(R.id.launch_settings_button, 13);
    }

    public JourneycameraFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indices 0 to 13, the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private JourneycameraFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings uses at index 0 for the
        // selection-mode LiveData.
        super(bindingComponent, root, 1
            , (FragmentContainerView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[10]
            , (RecyclerView) bindings[6]
            , (AppCompatImageButton) bindings[9]
            , (AppCompatImageButton) bindings[7]
            , (AppCompatTextView) bindings[11]
            , (Button) bindings[13]
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[12]
            , (AppCompatToggleButton) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (CardView) bindings[5]
            );
        // These three views are the ones bound by expressions, and their tags are cleared once
        // mapping has found them.
        this.mainLayout.setTag(null);
        this.selectToggleButton.setTag(null);
        this.selectionFooter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because executeBindings tests the combined mask 0x7 and
                // recomputes every bound value when any bit in it is set.
                mDirtyFlags = 0x4L;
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
        // Only the mediaviewmodel id is accepted; any other id returns false. A value of another
        // type would fail the cast with ClassCastException.
        if (BR.mediaviewmodel == variableId) {
            setMediaviewmodel((MediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMediaviewmodel(@Nullable MediaViewModel Mediaviewmodel) {
        this.mMediaviewmodel = Mediaviewmodel;
        synchronized(this) {
            // The flag is set before requestRebind, so the next executeBindings picks up this
            // change even if a rebind was already scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mediaviewmodel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the selection-mode LiveData registered in executeBindings, and this
                // cast relies on that registration.
                return onChangeMediaviewmodelSelectionModeEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaviewmodelSelectionModeEnabled(MutableLiveData<Boolean> MediaviewmodelSelectionModeEnabled, int fieldId) {
        // LiveData changes arrive as BR._all. Returning true makes the base class schedule a
        // rebind, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        Boolean javaLangBooleanSelectionModeEnabled = null;
        int boxBooleanAvalue = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMediaviewmodelSelectionModeEnabled = false;
        MutableLiveData<Boolean> mediaviewmodelSelectionModeEnabled = null;
        MediaViewModel mediaviewmodel = mMediaviewmodel;

        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
                if (mediaviewmodel != null) {
                    mediaviewmodelSelectionModeEnabled = mediaviewmodel.getSelectionModeEnabled();
                }
                // Registering on every pass moves the observer to the current model's LiveData.
                // When the value is null, the old observer is dropped.
                updateLiveDataRegistration(0, mediaviewmodelSelectionModeEnabled);
                javaLangBooleanSelectionModeEnabled = (mediaviewmodelSelectionModeEnabled != null) ? mediaviewmodelSelectionModeEnabled.getValue() : null;

                // safeUnbox turns a null into false. A missing model or an unset LiveData
                // therefore gives an unchecked toggle and a GONE footer, while a value of true
                // gives a checked toggle and a VISIBLE footer.
                androidxDatabindingViewDataBindingSafeUnboxMediaviewmodelSelectionModeEnabled = ViewDataBinding.safeUnbox(javaLangBooleanSelectionModeEnabled);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMediaviewmodelSelectionModeEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // footer is shown only while selection mode is enabled
            boxBooleanAvalue = androidxDatabindingViewDataBindingSafeUnboxMediaviewmodelSelectionModeEnabled ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both views are written together whenever any of the three bits was set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectToggleButton, androidxDatabindingViewDataBindingSafeUnboxMediaviewmodelSelectionModeEnabled);
            this.selectionFooter.setVisibility(boxBooleanAvalue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
