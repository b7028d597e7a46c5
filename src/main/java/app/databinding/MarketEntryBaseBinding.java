/*
 * Holds a market entry screen's button, NormeLioEditText and included title bar binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText;

public abstract class MarketEntryBaseBinding extends ViewDataBinding {
    public final Button button;
    public final NormeLioEditText marketEditText;
    public final AppBarBinding titleBar;

    public MarketEntryBaseBinding(Object bindingComponent, View root, Button button, NormeLioEditText marketEditText, AppBarBinding titleBar) {
        // One local field is declared, which subclasses use to observe the title bar as field 0.
        super(bindingComponent, root, 1);
        this.button = button;
        this.marketEditText = marketEditText;
        this.titleBar = titleBar;
    }
}
