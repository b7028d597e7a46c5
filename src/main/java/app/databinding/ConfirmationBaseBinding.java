package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.ProgressButton;

/**
 * Base of the borrower's sharing confirmation layout (ConfirmationBinding): the terms check box and
 * its text, proceed and cancel buttons, the bullet list, the description, the loader and the
 * included title bar, which is observed as local field 0.
 */
public abstract class ConfirmationBaseBinding extends ViewDataBinding {
    public final CheckBox termsCheckBox;
    public final TextView checkBoxTermsAndConditionsText;
    public final ProgressButton proceedButton;
    public final TextView bullets;
    public final Button cancelButton;
    public final LoaderOverlayView loaderOverlay;
    public final TextView sharingSetupPageDescription1;
    public final AppBarBinding titleBarBinding;

    public ConfirmationBaseBinding(Object bindingComponent, View root, CheckBox termsCheckBox,
            TextView checkBoxTermsAndConditionsText, ProgressButton proceedButton, TextView bullets,
            Button cancelButton, LoaderOverlayView loaderOverlay, TextView sharingSetupPageDescription1,
            AppBarBinding titleBarBinding) {
        super(bindingComponent, root, 1);
        this.termsCheckBox = termsCheckBox;
        this.checkBoxTermsAndConditionsText = checkBoxTermsAndConditionsText;
        this.proceedButton = proceedButton;
        this.bullets = bullets;
        this.cancelButton = cancelButton;
        this.loaderOverlay = loaderOverlay;
        this.sharingSetupPageDescription1 = sharingSetupPageDescription1;
        this.titleBarBinding = titleBarBinding;
    }
}
