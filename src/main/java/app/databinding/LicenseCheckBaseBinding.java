package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.ProgressButton;

/**
 * The views of the licence check screen: the two confirmation boxes, the bullet text, the loader,
 * the included title bar and the verify button.
 */
public abstract class LicenseCheckBaseBinding extends ViewDataBinding {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final TextView checksText;
    public final LoaderOverlayView loaderOverlay;
    public final AppBarBinding customTitleBar;
    public final ProgressButton verifyButton;

    public LicenseCheckBaseBinding(Object bindingComponent, View root, CheckBox firstCheckBox,
            CheckBox secondCheckBox, TextView checksText, LoaderOverlayView loaderOverlay,
            AppBarBinding customTitleBar, ProgressButton verifyButton) {
        // One observed local field: the included title bar.
        super(bindingComponent, root, 1);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.checksText = checksText;
        this.loaderOverlay = loaderOverlay;
        this.customTitleBar = customTitleBar;
        this.verifyButton = verifyButton;
    }
}
