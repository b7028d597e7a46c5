/*
 * Holds a web page screen's loader overlay, included title bar binding and WebView.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;

public abstract class WebViewLoaderBaseBinding extends ViewDataBinding {
    public final LoaderOverlayView loaderOverlay;
    public final AppBarBinding titleBar;
    public final WebView webView;

    public WebViewLoaderBaseBinding(Object bindingComponent, View root, LoaderOverlayView loaderOverlay, AppBarBinding titleBar, WebView webView) {
        // One local field is declared, which subclasses use to observe the title bar as field 0.
        super(bindingComponent, root, 1);
        this.loaderOverlay = loaderOverlay;
        this.titleBar = titleBar;
        this.webView = webView;
    }
}
