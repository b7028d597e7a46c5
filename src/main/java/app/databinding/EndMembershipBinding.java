/*
 * Binds a fourteen-slot view tree, which includes a nested title bar binding, to the typed fields
 * of its base class. The public constructor maps the hierarchy into an array using the static
 * include and id tables. The private constructor then casts slots into fields, attaches the nested
 * binding and marks everything dirty. mDirtyFlags is the state shared by the lifecycle methods:
 * invalidateAll and title-bar change callbacks set bits, hasPendingBindings reads them, and
 * executeBindings clears them and forwards the pass to the title bar. There are no layout
 * variables, so a binding pass only refreshes the title bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.normelio.prod.normelio_app_android.R;

public final class EndMembershipBinding extends EndMembershipBaseBinding {
    /**
     * The include table says that slot 0, the root, contains one included title bar layout, whose
     * binding is placed in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to array slots for views that have an id but no binding expression. For
     * example, the proceed button's id lands in slot 12, which the private constructor casts to
     * Button.
     */
    public static final SparseIntArray viewIndexes;
    public long mDirtyFlags;

    static {
        // 14 matches the array size passed to mapBindings: slot 0 is the root, slot 1 the title
        // bar, and slots 2 to 13 the id-mapped views.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts = layouts;
        layouts.setIncludes(0, new String[]{"new_custom_title_bar"}, new int[]{1}, new int[]{R.layout.new_custom_title_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.state_of_car_tv, 2);
        viewIndexes.put(R.id.end_membership_hint1, 3);
        viewIndexes.put(R.id.end_membership_hint2_bullet_1, 4);
        viewIndexes.put(R.id.end_membership_hint2_text_1, 5);
        viewIndexes.put(R.id.end_membership_hint2_bullet_2, 6);
        viewIndexes.put(R.id.end_membership_hint2_text_2, 7);
        viewIndexes.put(R.id.end_membership_hint2_bullet_3, 8);
        viewIndexes.put(R.id.end_membership_hint2_text_3, 9);
        viewIndexes.put(R.id.confirm_layout, 10);
        viewIndexes.put(R.id.proceed_progress_bar, 11);
        viewIndexes.put(R.id.proceed_end_membership_btn, 12);
        viewIndexes.put(R.id.report_vehicle_issue_btn, 13);
    }

    public EndMembershipBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view hierarchy once and returns a 14-element array. A view that is
        // not found leaves its slot null, and the cast below then passes null into the field.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includedLayouts, viewIndexes));
    }

    private EndMembershipBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Field-to-slot pairing: hintText1 takes slot 5, proceedButton 12, proceedProgressBar 11,
        // reportIssueButton 13 and customTitleBar 1. A cast throws ClassCastException if the
        // layout puts another view type under that id.
        super(bindingComponent, view, (TextView) bindings[5], (Button) bindings[12], (ProgressBar) bindings[11], (Button) bindings[13], (AppBarBinding) bindings[1]);
        // -1 sets every bit. invalidateAll at the end of the constructor replaces it with 2.
        this.mDirtyFlags = -1;
        // views without a field are still type-checked
        ConstraintLayout confirmLayout = (ConstraintLayout) bindings[10];
        TextView hint1Text = (TextView) bindings[3];
        TextView bullet1Text = (TextView) bindings[4];
        TextView bullet2Text = (TextView) bindings[6];
        TextView bullet3Text = (TextView) bindings[8];
        TextView hintText2 = (TextView) bindings[7];
        TextView hintText3 = (TextView) bindings[9];
        TextView stateOfCarText = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Makes this binding the container of the title bar binding, so the title bar's own rebind
        // requests go through this parent.
        setContainedBinding(this.customTitleBar);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // Runs last because it calls into customTitleBar, which must already be assigned and
        // contained.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the only observed field (the count is 1 in the base constructor), and
        // it is the title bar binding; any other id is ignored.
        if (i != 0) {
            return false;
        }
        return onChangeCustomTitleBar((AppBarBinding) obj, i2);
    }

    private boolean onChangeCustomTitleBar(AppBarBinding appBarBinding, int i) {
        // Field id 0 means the included binding as a whole changed. Only that case sets dirty bit
        // 1 and returns true to ask for a rebind. For example, flags of 0 become 1, and flags of 2
        // left by invalidateAll become 3.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh. The plain assignment drops bit 1; the child
            // invalidateAll that follows covers the title bar instead.
            this.mDirtyFlags = 2;
        }
        this.customTitleBar.invalidateAll();
        // Schedules executeBindings for a later pass rather than running it here.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own bits under the lock, then asks the title bar outside the lock, so a
            // pending child rebind also counts as pending here.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.customTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears all bits. With no variables there is nothing to read from them, so the only
            // remaining work is the title bar's pass.
            this.mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings in the same pass, since contained bindings are not
        // refreshed on their own schedule.
        ViewDataBinding.executeBindingsOn(this.customTitleBar);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the included title bar observes the same lifecycle as this screen.
        this.customTitleBar.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // No variables are stored; every id and value is reported as accepted by returning true.
        return true;
    }
}
