package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText;

/**
 * The views of fragment_address_details, the market-specific address form: the title bar, the
 * market, street and number, apartment or suite, postcode and city fields, the update button and
 * the loader overlay.
 */
public abstract class AddressBinding extends ViewDataBinding {
    public final NormeLioEditText apartmentSuiteEt;
    public final NormeLioEditText cityEt;
    public final CoordinatorLayout container;
    public final LoaderOverlayView loaderOverlay;
    public final NormeLioEditText marketEt;
    public final NormeLioEditText postcodeEt;
    public final NormeLioEditText streetNumberEt;
    public final AppBarBinding titleBar;
    public final Button updateBtn;

    public AddressBinding(Object bindingComponent, View root, NormeLioEditText apartmentSuiteEt, NormeLioEditText cityEt,
            CoordinatorLayout container, LoaderOverlayView loaderOverlay, NormeLioEditText marketEt,
            NormeLioEditText postcodeEt, NormeLioEditText streetNumberEt, AppBarBinding titleBar, Button updateBtn) {
        // One observed local field: the included title bar, at local field id 0.
        super(bindingComponent, root, 1);
        this.apartmentSuiteEt = apartmentSuiteEt;
        this.cityEt = cityEt;
        this.container = container;
        this.loaderOverlay = loaderOverlay;
        this.marketEt = marketEt;
        this.postcodeEt = postcodeEt;
        this.streetNumberEt = streetNumberEt;
        this.titleBar = titleBar;
        this.updateBtn = updateBtn;
    }
}
