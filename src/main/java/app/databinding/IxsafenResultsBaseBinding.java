/*
 * Abstract binding holding a loader overlay, a results RecyclerView, a results TextView, a verify
 * Button and an included title bar binding, all passed in by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;

public abstract class IxsafenResultsBaseBinding extends ViewDataBinding {
    public  final LoaderOverlayView loaderOverlay;

    public  final RecyclerView resultsList;

    public  final TextView resultsText;

    public  final AppBarBinding titleBarBinding;

    public  final Button verifyButton;


    public IxsafenResultsBaseBinding(Object _bindingComponent, View _root, LoaderOverlayView loaderOverlay, RecyclerView resultsList, TextView resultsText, AppBarBinding titleBarBinding, Button verifyButton) {
        // The 1 reserves one observed local field; IxsafenResultsBinding uses it as field 0 for
        // the title bar.
        super(_bindingComponent, _root, 1);
        this.loaderOverlay = loaderOverlay;
        this.resultsList = resultsList;
        this.resultsText = resultsText;
        this.titleBarBinding = titleBarBinding;
        this.verifyButton = verifyButton;
    }
}
