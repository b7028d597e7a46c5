/*
 * Binds a Membership model to a header row and shows its license plate in primaryText. setModel,
 * or setVariable with id 2, stores the model, sets bit 0 of full and requests a rebind.
 * executeBindings takes and clears full under the lock, then writes the plate only if bit 0 or bit
 * 1 (invalidate-all) was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.profile.Membership;
import com.normelio.prod.normelio_app_android.R;

public final class MembershipTypeBinding extends ProfileHeaderBindingBase  {
    public MembershipTypeBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the ConstraintLayout root, 1 is primaryText, found by its binding tag,
        // 2 is the arrow image and 3 is the membership type text, both found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MembershipTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]);
        this.full = -1L;
        this.primaryText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                full = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (full != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is the model; any other id returns false and changes nothing.
        if (2 == variableId) {
            setModel((Membership) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(Membership Model) {
        this.mModel = Model;
        synchronized(this) {
            full |= 1L;
        }
        // Notifies observers of property 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String modelLicensePlate = null;
        // Copying and clearing under the lock means a setModel call during this pass sets a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = full;
            full = 0;
        }
        Membership model = this.mModel;

        // Mask 0x3 covers both bits. After construction full is 2, setModel makes it 3, and 3 & 3
        // is nonzero, so the plate is read; a null model gives null text.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read model != null ? model.licensePlate : null
                    modelLicensePlate = ((model) != (null)) ? (model).getLicensePlate() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, modelLicensePlate);
        }
    }
    // dirty flag
    public long full = -1;

    public static final  SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow_image, 2);
        sViewsWithIds.put(R.id.membership_type_tv, 3);
    }
}
