/*
 * Abstract binding holding a loader overlay, an edit text, an update button and an included title
 * bar binding, all supplied by SsnEntryBinding. The 1 given to super reserves the observed field
 * that class uses for the title bar.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText;

public abstract class SsnEntryBaseBinding extends ViewDataBinding {
    public  final LoaderOverlayView loaderOverlay;

    public  final NormeLioEditText ssnEditText;

    public  final AppBarBinding titleBarBinding;

    public  final Button updateButton;


    public SsnEntryBaseBinding(Object _bindingComponent, View _root, LoaderOverlayView loaderOverlay, NormeLioEditText ssnEditText, AppBarBinding titleBarBinding, Button updateButton) {
        super(_bindingComponent, _root, 1);
        this.loaderOverlay = loaderOverlay;
        this.ssnEditText = ssnEditText;
        this.titleBarBinding = titleBarBinding;
        this.updateButton = updateButton;
    }
}
