package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;

/**
 * The views of the agreement web page: the loader, the included title bar and the web view.
 */
public abstract class AgreementWebviewBinding extends ViewDataBinding {
    public final LoaderOverlayView loaderOverlay;
    public final AppBarBinding appBarBinding;
    public final WebView webView;

    public AgreementWebviewBinding(Object bindingComponent, View root, LoaderOverlayView loaderOverlay,
            AppBarBinding appBarBinding, WebView webView) {
        // One observed local field: the included title bar.
        super(bindingComponent, root, 1);
        this.loaderOverlay = loaderOverlay;
        this.appBarBinding = appBarBinding;
        this.webView = webView;
    }
}
