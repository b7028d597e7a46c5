package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.ProgressButton;

/**
 * Base of the lender's sharing setup layout (SharingSetupBinding), its views named by their ids:
 * the earnings account, insurance, price and settings, and personal details steps, the terms
 * check box and its text, the page subtitle, the proceed button, the loader and the included
 * title bar, which is observed as local field 0.
 */
public abstract class FragmentSharingSetupBinding extends ViewDataBinding {
    public final NormeLioListItemView addEarningsAccount;
    public final NormeLioListItemView addInsuranceDetails;
    public final LoaderOverlayView loaderOverlay;
    public final ProgressButton proceedBtn;
    public final NormeLioListItemView setPriceAndSettings;
    public final TextView sharingSetupPageSubtitle;
    public final CheckBox sharingSetupTermsAndConditionsCheck;
    public final TextView sharingSetupTermsAndConditionsCheckText;
    public final AppBarBinding titleBar;
    public final NormeLioListItemView verifyPersonalDetails;

    public FragmentSharingSetupBinding(Object bindingComponent, View root,
            NormeLioListItemView addEarningsAccount, NormeLioListItemView addInsuranceDetails,
            LoaderOverlayView loaderOverlay, ProgressButton proceedBtn, NormeLioListItemView setPriceAndSettings,
            TextView sharingSetupPageSubtitle, CheckBox sharingSetupTermsAndConditionsCheck,
            TextView sharingSetupTermsAndConditionsCheckText, AppBarBinding titleBar,
            NormeLioListItemView verifyPersonalDetails) {
        super(bindingComponent, root, 1);
        this.addEarningsAccount = addEarningsAccount;
        this.addInsuranceDetails = addInsuranceDetails;
        this.loaderOverlay = loaderOverlay;
        this.proceedBtn = proceedBtn;
        this.setPriceAndSettings = setPriceAndSettings;
        this.sharingSetupPageSubtitle = sharingSetupPageSubtitle;
        this.sharingSetupTermsAndConditionsCheck = sharingSetupTermsAndConditionsCheck;
        this.sharingSetupTermsAndConditionsCheckText = sharingSetupTermsAndConditionsCheckText;
        this.titleBar = titleBar;
        this.verifyPersonalDetails = verifyPersonalDetails;
    }
}
