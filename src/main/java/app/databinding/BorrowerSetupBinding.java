package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.ProgressButton;

/**
 * Base of the borrower's sharing setup layout (SharingSetupBinding2): the digital key, driving
 * licence, payment method and personal details steps, the page subtitle and the personal details
 * message, the proceed button, the loader, the warning and the included title bar, which is
 * observed as local field 0.
 */
public abstract class BorrowerSetupBinding extends ViewDataBinding {
    public final NormeLioListItemView activateEvreZa;
    public final NormeLioListItemView addDriverLicense;
    public final NormeLioListItemView addPaymentMethod;
    public final LoaderOverlayView loaderOverlay;
    public final ProgressButton proceedButton;
    public final TextView sharingSetupPageSubtitle;
    public final AppBarBinding titleBarBinding;
    public final NormeLioListItemView verifyPersonalDetails;
    public final TextView verifyPersonalDetailsMessage;
    public final View warningView;

    public BorrowerSetupBinding(Object bindingComponent, View root, NormeLioListItemView activateEvreZa,
            NormeLioListItemView addDriverLicense, NormeLioListItemView addPaymentMethod,
            LoaderOverlayView loaderOverlay, ProgressButton proceedButton, TextView sharingSetupPageSubtitle,
            AppBarBinding titleBarBinding, NormeLioListItemView verifyPersonalDetails,
            TextView verifyPersonalDetailsMessage, View warningView) {
        super(bindingComponent, root, 1);
        this.activateEvreZa = activateEvreZa;
        this.addDriverLicense = addDriverLicense;
        this.addPaymentMethod = addPaymentMethod;
        this.loaderOverlay = loaderOverlay;
        this.proceedButton = proceedButton;
        this.sharingSetupPageSubtitle = sharingSetupPageSubtitle;
        this.titleBarBinding = titleBarBinding;
        this.verifyPersonalDetails = verifyPersonalDetails;
        this.verifyPersonalDetailsMessage = verifyPersonalDetailsMessage;
        this.warningView = warningView;
    }
}
