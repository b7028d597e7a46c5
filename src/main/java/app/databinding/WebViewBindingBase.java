/*
 * Abstract binding exposing a loader overlay, an included title bar binding and a WebView. It
 * declares one observed local field, which WebViewPageBinding uses for the title bar.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;

public abstract class WebViewBindingBase extends ViewDataBinding {
  public final LoaderOverlayView loaderOverlay;

  public final AppBarBinding titleBar;

  public final WebView webView;

  public WebViewBindingBase(Object bindingComponent, View root, LoaderOverlayView loaderOverlay,
      AppBarBinding titleBar, WebView webView) {
    super(bindingComponent, root, 1);
    this.loaderOverlay = loaderOverlay;
    this.titleBar = titleBar;
    this.webView = webView;
  }
}
