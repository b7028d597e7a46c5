package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText;

/**
 * The views of fragment_personal_details: the title bar, the first and last name fields, the
 * message under them, the update button and the loader overlay.
 */
public abstract class EditProfileBaseBinding extends ViewDataBinding {
    public final TextView carHolderMessageTv;
    public final NormeLioEditText firstNameEt;
    public final NormeLioEditText lastNameEt;
    public final LoaderOverlayView loaderOverlay;
    public final CoordinatorLayout rootLayout;
    public final AppBarBinding toolbarInclude;
    public final Button updateBtn;

    public EditProfileBaseBinding(Object bindingComponent, View root, TextView carHolderMessageTv,
            NormeLioEditText firstNameEt, NormeLioEditText lastNameEt, LoaderOverlayView loaderOverlay,
            CoordinatorLayout rootLayout, AppBarBinding toolbarInclude, Button updateBtn) {
        // One observed local field: the included title bar, at local field id 0.
        super(bindingComponent, root, 1);
        this.carHolderMessageTv = carHolderMessageTv;
        this.firstNameEt = firstNameEt;
        this.lastNameEt = lastNameEt;
        this.loaderOverlay = loaderOverlay;
        this.rootLayout = rootLayout;
        this.toolbarInclude = toolbarInclude;
        this.updateBtn = updateBtn;
    }
}
