package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.ProgressButton;

public abstract class ProgressButtonBinding extends ViewDataBinding {
    public final ProgressButton progressButton;

    public ProgressButtonBinding(Object bindingComponent, View root, ProgressButton progressButton) {
        // No observable local fields; the layout exposes a single progress button.
        super(bindingComponent, root, 0);
        this.progressButton = progressButton;
    }
}
